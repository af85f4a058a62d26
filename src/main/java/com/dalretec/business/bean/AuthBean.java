package com.dalretec.business.bean;

/**
 * The "auth" user record of the login answer: the same fields as MyUserInfo.ResultBean.
 */
public class AuthBean extends MyUserInfo.ResultBean {
}
