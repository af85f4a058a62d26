/*
 * Lists the server addresses for three environments and the API paths that go after a gateway
 * address. The getters choose between the formal and dev variant of each address. The fixed flag
 * at isFormalEnv makes that choice, and the path constants hold only the part after the host. The
 * paths start with a slash and the base addresses end without one, so joining them gives a full
 * URL.
 */
package com.dalretec.constant;

/**
 * 地址配置
 */
public class UrlConstant {

    //new 域名
    public static String baseUrlDev = "http://gw.sample-dev.example";  //Dev
    public static String baseUrlQa = "http://gw.sample-qa.example";  //Qa
    public static String baseUrlFormal = "https://gw.sample.example";  //Formal

    public static String newH5BaseUrlDev = "http://webapp.sample-dev.example/refactor";  //Dev
    public static String newH5BaseUrlQA = "http://webapp.sample-qa.example/refactor";  //Qa
    public static String newH5BaseUrlFormal = "https://webapp.sample.example/refactor";  //Formal

    public static final String H5BaseUrlDev = "http://webapp.sample-dev.example/app";
    public static final String H5BaseUrlQa = "http://webapp.sample-qa.example/app";
    public static final String H5BaseUrlFormal = "https://webapp-app.sample.example";

    public static String baseDownloadUrlDev = "http://files.sample-dev.example/download";  // Dev
    public static String baseDownloadUrlQa = "http://files.sample-qa.example/download";  // Qa
    public static String baseDownloadUrlFormal="https://files.sample.example/download"; //Formal

    public static String baseUploadUrlDev = "http://files.sample-dev.example";// Dev
    public static String baseUploadUrlQa = "http://files.sample-qa.example";// Qa
    public static String baseUploadUrlFormal = "https://files.sample.example";// Formal

    private static final boolean isFormalEnv = true;
    public static String getBaseUrl() {
        return isFormalEnv ? baseUrlFormal : baseUrlDev;
    }

    /**
     * The getters read the non-final fields on each call, so reassigning one changes later
     * results. The final H5 URLs cannot change.
     */
    public static String getDownUrl() {
        return isFormalEnv ? baseDownloadUrlFormal : baseDownloadUrlDev;
    }

    public static String getUploadUrl() {
        return isFormalEnv ? baseUploadUrlFormal : baseUploadUrlDev;
    }

    public static String getNewH5BaseUrl() {
        return isFormalEnv ? newH5BaseUrlFormal : newH5BaseUrlDev;
    }


    public static final String IDENTIFY_BUSINESS_CARD_URL_DEV = "http://files.sample-dev.example/business_card"; /*文件识别url*/
    public static final String IDENTIFY_BUSINESS_CARD_URL_QA = "http://files.sample-qa.example/business_card"; /*文件识别url*/
    /**
     * Unlike its dev and qa siblings this field is not final, so getBusinessCardUrl() follows any
     * later reassignment.
     */
    public static String IDENTIFY_BUSINESS_CARD_URL_FORMAL = "https://files.sample.example/business_card"; /*文件识别url*/

    public static String getBusinessCardUrl() {
        return isFormalEnv ? IDENTIFY_BUSINESS_CARD_URL_FORMAL : IDENTIFY_BUSINESS_CARD_URL_DEV;
    }

    /**
     * Both choices are final, so the result is fixed; the formal address has no "/app" path part
     * while the dev one does.
     */
    public static String getH5BaseUrl() {
        return isFormalEnv ? H5BaseUrlFormal : H5BaseUrlDev;
    }

    /**
     * These two addresses always point at the formal download host, whatever isFormalEnv is set
     * to.
     */
    public static final String PRIVACYPOLICY_URL = "https://files.sample.example/download/08467a3b866e4e83a18d01315490f3ad?isShow=true"; /*隐私政策*/
    public static final String USERPROTOCOL_URL = "https://files.sample.example/download/3ef7d546e21249d8ada5307b2ee2dbeb?isShow=true"; /*用户协议*/

    //登录模块
    public static final String LOGIN_URL = "/edi/ssoadmin/in?api=ssoadmin.user.login"; /*账号密码登录*/
    public static final String PHONE_LOGIN_URL = "/edi/ssoadmin/in?api=ssoadmin.user.phonelogin"; /*手机号+验证码登录*/
    public static final String LOGOUT_URL = "/edi/ssoadmin/in?api=ssoadmin.user.logout"; /*登出*/
    public static final String USER_INFO_URL = "/edi/ssoadmin/in?api=ssoadmin.user.current"; /*当前登录用户信息*/
    public static final String GET_CODE_URL = "/edi/ssoadmin/in?api=ssoadmin.send.verificationCodeNeedtoken"; /*发送验证码*/
    public static final String GET_LOGIN_CODE_URL = "/edi/ssoadmin/in?api=ssoadmin.send.verificationcode"; /*登录发送验证码*/
    public static final String EDIT_PWD_URL = "/edi/ssoadmin/in?api=ssoadmin.user.editpwd"; /*修改密码*/
    /**
     * The avatar upload and employee paths go to the crm service, not ssoadmin, though they sit in
     * the login group.
     */
    public static final String UPLOAD_HEADER_URL = "/edi/crm/in?api=crm.employee.avatar"; /*头像上传*/
    public static final String EMPLOYEE_SYNC = "/edi/crm/in?api=crm.employee.sync"; /*员工信息*/
    public static final String UPDATE_HEADER = "/edi/ssoadmin/in?api=ssoadmin.user.updateUserProfilePicture"; /*更新用户头像*/

    //设置模块
    public static final String POST_SUGGESTION = "/edi/jtbase/in?api=jt.base.syslog.addlog3"; /*意见反馈*/
    /**
     * The version check goes to the files service, which also serves the download and upload hosts
     * above.
     */
    public static final String UPGRADE_URL = "/edi/files/in?api=files.maxversion.getobject"; /*获取新版本*/

}
