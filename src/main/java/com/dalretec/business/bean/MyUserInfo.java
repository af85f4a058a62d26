/*
 * Maps the JSON body of a user-information response onto a tree of plain Gson beans. An outer
 * envelope carries msg, code, success and a result object. That ResultBean holds account, employee
 * and department fields, plus nested structures for buttons, application links, a menu tree and
 * managed departments. Gson fills the private fields by reflection straight from matching JSON
 * keys, so none of the getters or setters run during parsing and no value is checked or derived.
 * Every type implements Serializable, so a parsed tree can be written with Java serialization as
 * long as each non-null field value is itself serializable.
 */
package com.dalretec.business.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope of the response. Each JSON key maps to the field of the same spelling, and
 * matching is case-sensitive. Keys that match no field are skipped without error, and fields whose
 * keys are absent keep null, 0 or false. No serialVersionUID is declared, so the runtime derives
 * one from the class shape. Adding, removing or retyping any field here therefore makes copies
 * serialized by another build of this class fail to read back with InvalidClassException.
 */
public class MyUserInfo implements Serializable {

    /**
     * Free text sent with the response. Nothing in this class ties it to code or success, so it
     * may be null even when success is false.
     */
    private String msg;
    /**
     * Null when the body has no result key or carries null there. A body such as
     * {"code":500,"success":false} parses without error and leaves this null, so callers must
     * check it before using any ResultBean getter.
     */
    private ResultBean result;
    /**
     * Read as an int, unlike the String code inside ResultBean, which comes from a different JSON
     * object. Gson also accepts a quoted number such as "200". Text such as "ok" makes the whole
     * parse fail with JsonSyntaxException. A JSON null or an absent key leaves 0, so 0 cannot be
     * told apart from a missing code.
     */
    private int code;
    /**
     * Gson reads a JSON boolean here, and also a string passed through Boolean.parseBoolean, so
     * "true" gives true but "yes" gives false. A number such as 1 fails the parse. Nothing keeps
     * this flag consistent with code, so both must be checked if either matters.
     */
    private boolean success;

    /**
     * Returns msg exactly as parsed, with no default text substituted for null.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored ResultBean itself rather than a copy, so changes made through the
     * returned object are visible through this envelope and through any other holder of the same
     * reference.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the given reference as is. Passing null clears the result, and the previous object is
     * not otherwise touched.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Reports the envelope's numeric code. The default of 0 also stands for an absent or null key,
     * as described at the field.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The bean name isSuccess does not take part in parsing, because Gson uses the field name
     * success as the key. Renaming this accessor leaves the JSON mapping alone, but renaming the
     * field changes the key it reads.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Flat record for one user. Plain account fields come first, then many employee-prefixed
     * fields, then the nested structures. Every field name doubles as its JSON key, so spellings
     * such as userOrgin, telphone and creater are part of the contract and must stay as written.
     * Changing one makes Gson drop that key silently and leave the field null, with no error to
     * show it.
     */
    public static class ResultBean implements Serializable {

        /**
         * Kept as text even when the JSON sends a number. Gson's string reading turns 42 into "42"
         * and true into "true", but an object or an array at this key fails the whole parse.
         */
        private String id;
        /**
         * Sits next to userOrgin below. Each field is filled only from its own key, and nothing
         * copies a value from one to the other.
         */
        private String loginOrigin;
        private String userOrgin;
        /**
         * A String, unlike the int code on the envelope. A numeric value arrives as its text, so 7
         * is stored as "7", and comparisons against it must use string equality rather than ==.
         */
        private String code;
        private String name;
        /**
         * Held apart from name above. Each comes from its own key, and nothing falls back from one
         * to the other when one of them is null.
         */
        private String realname;
        private String telphone;
        private String address;
        private String gender;
        /**
         * Holds whatever value the JSON carried. The field is not transient, so Java serialization
         * of this bean writes it along with everything else, and so would any Gson output built
         * from the bean.
         */
        private String password;
        private String email;
        /**
         * A long, so values up to 9223372036854775807 fit. A bare or quoted number is accepted,
         * while non-numeric text fails the parse. An absent key leaves 0. Compare with the String
         * created in ManageDepartsBean, which keeps the raw text instead.
         */
        private long created;
        /**
         * Text naming whoever created the record. It is separate from the employee-prefixed
         * creator field further down, and each is read only from its own key.
         */
        private String creater;
        private long updated;
        private String updater;
        /**
         * Defaults to 0 when the key is absent or null, which reads exactly like a real status of
         * 0. Code that branches on this value cannot tell the two cases apart.
         */
        private int status;
        /**
         * A missing key and a JSON false both leave false here. The accessor is named isIsapp
         * because the bean convention adds "is" to the capitalised field name.
         */
        private boolean isapp;
        private String clip;
        private String clTerminal;
        /**
         * Kept as plain text and not transient, like password. It is written out with the bean
         * whenever the bean is serialized.
         */
        private String currentToken;
        /**
         * Like lastlogintime below, this long stays 0 when the response leaves it out, so 0 means
         * "not sent" as well as a literal zero.
         */
        private long firstlogintime;
        private long lastlogintime;
        /**
         * Read as a boolean even though neighbouring flags use other types. A JSON 1 or "1" here
         * does not map to true: the number fails the parse, and the string is passed through
         * Boolean.parseBoolean and yields false.
         */
        private boolean usertype;
        private boolean isinvalidate;
        /**
         * First of five generic string slots. extendAttr1 to extendAttr3 and extendAttr4 to
         * extendAttr5 are split by regain only in source order, and declaration order has no
         * effect on which key fills which field.
         */
        private String extendAttr1;
        private String extendAttr2;
        private String extendAttr3;
        /**
         * A boolean placed between extendAttr3 and extendAttr4. Gson matches by name, so its
         * position among the fields changes nothing when parsing.
         */
        private boolean regain;
        private String extendAttr4;
        private String extendAttr5;
        /**
         * Stored as text. Any numeric tenant value is turned into its decimal string, for example
         * 3 becomes "3".
         */
        private String tenantid;
        /**
         * Paired with departName below. Both are plain strings, and nothing here checks them
         * against departObj or the manageDeparts list.
         */
        private String departId;
        private String departName;
        private String display;
        /**
         * False both when the key is absent and when it is false, so it cannot signal "unknown".
         */
        private boolean online;
        /**
         * Start of the employee-prefixed fields. They are direct keys on the result object, not a
         * nested object. Nothing copies values between these fields and the separate empInfo
         * object, so the two can hold different data for the same person.
         */
        private String employeeId;
        private String employeeAccount;
        private String employeeSimpleSpelling;
        private String employeeNativePlace;
        private String employeeMarriage;
        private String employeeEmpNo;
        private String employeeProbationUnit;
        private String employeeVersion;
        private String employeeCreator;
        private String employeeCreditCard;
        private String employeeEmergencyContactPhone;
        /**
         * Distinct from employeeIdCard further down. Each is read only from its own key, so a
         * response that sends just one of them leaves the other null.
         */
        private String employeeIdentityCard;
        private String employeeSource;
        private String employeeLocation;
        private String employeeBank;
        private String employeeAreaCode;
        private String employeeEmergencyContactRelation;
        /**
         * The only int among the employee fields. Digits, bare or quoted, are accepted, any other
         * text fails the whole parse, and an absent key leaves 0.
         */
        private int employeeStatus;
        private String employeeCountry;
        private String employeeEmergencyContactName;
        /**
         * Dates in this group are kept as raw strings with no parsing, so their format is whatever
         * the sender used. That differs from created and updated above, which are longs.
         */
        private String employeeBirthday;
        private String employeeAlipayNo;
        private String employeeSocialServiceMonth;
        private String employeeCensusProvince;
        private String employeeResidenceCounty;
        private String employeeResidenceProvince;
        private String employeeZtCode;
        /**
         * See employeeIdentityCard. These two keys are filled independently.
         */
        private String employeeIdCard;
        private String employeeCompanyId;
        private String employeeHealthStatus;
        private String employeeGraduatedSchool;
        /**
         * One string, separate from the manageDeparts list at the end of the field block. Nothing
         * here splits it into ids or keeps it in step with that list, and manageDepartNames is
         * held in the same way.
         */
        private String manageDepartIds;
        private String employeeNonEmp;
        private String employeeTurnOver;
        private String employeeCompanyName;
        private String employeeCensusCity;
        private String employeeResidenceCity;
        /**
         * A string like the other time fields here. Ordering these values means comparing text,
         * not instants, unless the caller parses them first.
         */
        private String employeeEntryTime;
        private String employeePositionLevel;
        private String employeeCensusAddress;
        private String employeeOrgId;
        private String employeeRoleType;
        private String employeeRecruitmentChannel;
        /**
         * A String rather than a boolean. A JSON true arrives as the text "true" and a 1 as "1",
         * so callers must compare text to read it.
         */
        private String employeeIsOnDuty;
        /**
         * Text even for counts. A JSON 3 is stored as "3" and 3.0 as "3.0", so these two would not
         * compare equal as strings.
         */
        private String employeeProbationCount;
        private String employeeCensusType;
        /**
         * Companion to manageDepartIds. The two strings are read from separate keys, and nothing
         * pairs their entries.
         */
        private String manageDepartNames;
        private String employeePositionSub;
        private String employeeLeaveTime;
        private String employeeQuickQuery;
        private String employeePositionDirection;
        private String employeeBankBranch;
        private String employeeBankCity;
        private String employeeCensusCounty;
        private String employeeBankProvince;
        private String employeePositionId;
        private String employeePositionName;
        private String employeeBizCode;
        private String employeeBizSupervisorId;
        private String employeeBusinessUnit;
        private String employeeCardType;
        private String employeeEnteringGroupTime;
        private String employeeModifier;
        private String employeePassRegular;
        private String employeePassportId;
        private String employeeProfession;
        private String employeeRegularTime;
        private String employeeResidenceAddress;
        private String employeeZtManagerId;
        /**
         * Holds the button lists. The wrapping object knows only the key SSO, so any other key
         * inside it is dropped.
         */
        private MapbtnListBean mapbtnList;
        /**
         * Application links grouped under ten fixed keys, one list per group.
         */
        private MapappAuthListBean mapappAuthList;
        /**
         * Root of the menu tree. The SSO list inside it holds top-level nodes, and each of those
         * holds one further level of children.
         */
        private MapmenuTreedtoListBean mapmenuTreedtoList;
        /**
         * The nested type declares no fields, so a JSON object here yields an empty instance and
         * its contents are lost. A non-null value shows only that the key held an object.
         */
        private DepartObjBean departObj;
        /**
         * Its type is declared outside this class. Java serialization of a ResultBean whose
         * empInfo is non-null requires that type to implement Serializable, or writeObject throws
         * NotSerializableException.
         */
        private EmpIeeUserInfo empInfo;
        /**
         * Gson builds an ArrayList for this field. Numeric elements become their text, for example
         * 5 becomes "5". An absent key leaves null rather than an empty list, so iterate only
         * after a null check.
         */
        private List<String> authApi;
        /**
         * List of department records. It stays null when absent, and each element is parsed
         * independently with its own defaults.
         */
        private List<ManageDepartsBean> manageDeparts;

        public EmpIeeUserInfo getEmpInfo() {
            return empInfo;
        }

        public void setEmpInfo(EmpIeeUserInfo empInfo) {
            this.empInfo = empInfo;
        }

        /**
         * Returns a field that is declared a few lines further down. Java resolves it regardless
         * of position, and Gson fills it from the key employeeActualTurnDate like any other field.
         */
        public String getEmployeeActualTurnDate() {
            return employeeActualTurnDate;
        }

        public void setEmployeeActualTurnDate(String employeeActualTurnDate) {
            this.employeeActualTurnDate = employeeActualTurnDate;
        }

        /**
         * Declared after its accessors, and placed among the nested-object fields rather than with
         * the other employee strings. Position has no effect on parsing or serialization.
         */
        private String employeeActualTurnDate;

        /**
         * An object that carries one known string. Other keys inside it are skipped.
         */
        private ExternalParamBean externalParam;
        /**
         * Like departObj, its type has no fields, so only the presence of an object survives
         * parsing.
         */
        private MapDataRuleListBean mapDataRuleList;

        public String getLoginOrigin() {
            return loginOrigin;
        }

        public void setLoginOrigin(String loginOrigin) {
            this.loginOrigin = loginOrigin;
        }

        public String getUserOrgin() {
            return userOrgin;
        }

        public void setUserOrgin(String userOrgin) {
            this.userOrgin = userOrgin;
        }

        /**
         * Returns the id text unchanged. A numeric JSON id has already been turned into its string
         * form at this point.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public long getUpdated() {
            return updated;
        }

        public void setUpdated(long updated) {
            this.updated = updated;
        }

        public String getUpdater() {
            return updater;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Named by the bean rule for a boolean field called isapp. Renaming this method does not
         * affect parsing, which uses the field name.
         */
        public boolean isIsapp() {
            return isapp;
        }

        public void setIsapp(boolean isapp) {
            this.isapp = isapp;
        }

        public String getClip() {
            return clip;
        }

        public void setClip(String clip) {
            this.clip = clip;
        }

        public String getClTerminal() {
            return clTerminal;
        }

        public void setClTerminal(String clTerminal) {
            this.clTerminal = clTerminal;
        }

        /**
         * Returns the stored token text as received, with no trimming or checking.
         */
        public String getCurrentToken() {
            return currentToken;
        }

        public void setCurrentToken(String currentToken) {
            this.currentToken = currentToken;
        }

        public long getFirstlogintime() {
            return firstlogintime;
        }

        public void setFirstlogintime(long firstlogintime) {
            this.firstlogintime = firstlogintime;
        }

        public long getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(long lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public boolean isUsertype() {
            return usertype;
        }

        public void setUsertype(boolean usertype) {
            this.usertype = usertype;
        }

        public boolean isIsinvalidate() {
            return isinvalidate;
        }

        public void setIsinvalidate(boolean isinvalidate) {
            this.isinvalidate = isinvalidate;
        }

        public String getExtendAttr1() {
            return extendAttr1;
        }

        public void setExtendAttr1(String extendAttr1) {
            this.extendAttr1 = extendAttr1;
        }

        public String getExtendAttr2() {
            return extendAttr2;
        }

        public void setExtendAttr2(String extendAttr2) {
            this.extendAttr2 = extendAttr2;
        }

        public String getExtendAttr3() {
            return extendAttr3;
        }

        public void setExtendAttr3(String extendAttr3) {
            this.extendAttr3 = extendAttr3;
        }

        public boolean isRegain() {
            return regain;
        }

        public void setRegain(boolean regain) {
            this.regain = regain;
        }

        public String getExtendAttr4() {
            return extendAttr4;
        }

        public void setExtendAttr4(String extendAttr4) {
            this.extendAttr4 = extendAttr4;
        }

        public String getExtendAttr5() {
            return extendAttr5;
        }

        public void setExtendAttr5(String extendAttr5) {
            this.extendAttr5 = extendAttr5;
        }

        public String getTenantid() {
            return tenantid;
        }

        public void setTenantid(String tenantid) {
            this.tenantid = tenantid;
        }

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeAccount() {
            return employeeAccount;
        }

        public void setEmployeeAccount(String employeeAccount) {
            this.employeeAccount = employeeAccount;
        }

        public String getEmployeeSimpleSpelling() {
            return employeeSimpleSpelling;
        }

        public void setEmployeeSimpleSpelling(String employeeSimpleSpelling) {
            this.employeeSimpleSpelling = employeeSimpleSpelling;
        }

        public String getEmployeeNativePlace() {
            return employeeNativePlace;
        }

        public void setEmployeeNativePlace(String employeeNativePlace) {
            this.employeeNativePlace = employeeNativePlace;
        }

        public String getEmployeeMarriage() {
            return employeeMarriage;
        }

        public void setEmployeeMarriage(String employeeMarriage) {
            this.employeeMarriage = employeeMarriage;
        }

        public String getEmployeeEmpNo() {
            return employeeEmpNo;
        }

        public void setEmployeeEmpNo(String employeeEmpNo) {
            this.employeeEmpNo = employeeEmpNo;
        }

        public String getEmployeeProbationUnit() {
            return employeeProbationUnit;
        }

        public void setEmployeeProbationUnit(String employeeProbationUnit) {
            this.employeeProbationUnit = employeeProbationUnit;
        }

        public String getEmployeeVersion() {
            return employeeVersion;
        }

        public void setEmployeeVersion(String employeeVersion) {
            this.employeeVersion = employeeVersion;
        }

        public String getEmployeeCreator() {
            return employeeCreator;
        }

        public void setEmployeeCreator(String employeeCreator) {
            this.employeeCreator = employeeCreator;
        }

        public String getEmployeeCreditCard() {
            return employeeCreditCard;
        }

        public void setEmployeeCreditCard(String employeeCreditCard) {
            this.employeeCreditCard = employeeCreditCard;
        }

        public String getEmployeeEmergencyContactPhone() {
            return employeeEmergencyContactPhone;
        }

        public void setEmployeeEmergencyContactPhone(String employeeEmergencyContactPhone) {
            this.employeeEmergencyContactPhone = employeeEmergencyContactPhone;
        }

        public String getEmployeeIdentityCard() {
            return employeeIdentityCard;
        }

        public void setEmployeeIdentityCard(String employeeIdentityCard) {
            this.employeeIdentityCard = employeeIdentityCard;
        }

        public String getEmployeeSource() {
            return employeeSource;
        }

        public void setEmployeeSource(String employeeSource) {
            this.employeeSource = employeeSource;
        }

        public String getEmployeeLocation() {
            return employeeLocation;
        }

        public void setEmployeeLocation(String employeeLocation) {
            this.employeeLocation = employeeLocation;
        }

        public String getEmployeeBank() {
            return employeeBank;
        }

        public void setEmployeeBank(String employeeBank) {
            this.employeeBank = employeeBank;
        }

        public String getEmployeeAreaCode() {
            return employeeAreaCode;
        }

        public void setEmployeeAreaCode(String employeeAreaCode) {
            this.employeeAreaCode = employeeAreaCode;
        }

        public String getEmployeeEmergencyContactRelation() {
            return employeeEmergencyContactRelation;
        }

        public void setEmployeeEmergencyContactRelation(String employeeEmergencyContactRelation) {
            this.employeeEmergencyContactRelation = employeeEmergencyContactRelation;
        }

        public int getEmployeeStatus() {
            return employeeStatus;
        }

        public void setEmployeeStatus(int employeeStatus) {
            this.employeeStatus = employeeStatus;
        }

        public String getEmployeeCountry() {
            return employeeCountry;
        }

        public void setEmployeeCountry(String employeeCountry) {
            this.employeeCountry = employeeCountry;
        }

        public String getEmployeeEmergencyContactName() {
            return employeeEmergencyContactName;
        }

        public void setEmployeeEmergencyContactName(String employeeEmergencyContactName) {
            this.employeeEmergencyContactName = employeeEmergencyContactName;
        }

        public String getEmployeeBirthday() {
            return employeeBirthday;
        }

        public void setEmployeeBirthday(String employeeBirthday) {
            this.employeeBirthday = employeeBirthday;
        }

        public String getEmployeeAlipayNo() {
            return employeeAlipayNo;
        }

        public void setEmployeeAlipayNo(String employeeAlipayNo) {
            this.employeeAlipayNo = employeeAlipayNo;
        }

        public String getEmployeeSocialServiceMonth() {
            return employeeSocialServiceMonth;
        }

        public void setEmployeeSocialServiceMonth(String employeeSocialServiceMonth) {
            this.employeeSocialServiceMonth = employeeSocialServiceMonth;
        }

        public String getEmployeeCensusProvince() {
            return employeeCensusProvince;
        }

        public void setEmployeeCensusProvince(String employeeCensusProvince) {
            this.employeeCensusProvince = employeeCensusProvince;
        }

        public String getEmployeeResidenceCounty() {
            return employeeResidenceCounty;
        }

        public void setEmployeeResidenceCounty(String employeeResidenceCounty) {
            this.employeeResidenceCounty = employeeResidenceCounty;
        }

        public String getEmployeeResidenceProvince() {
            return employeeResidenceProvince;
        }

        public void setEmployeeResidenceProvince(String employeeResidenceProvince) {
            this.employeeResidenceProvince = employeeResidenceProvince;
        }

        public String getEmployeeZtCode() {
            return employeeZtCode;
        }

        public void setEmployeeZtCode(String employeeZtCode) {
            this.employeeZtCode = employeeZtCode;
        }

        public String getEmployeeIdCard() {
            return employeeIdCard;
        }

        public void setEmployeeIdCard(String employeeIdCard) {
            this.employeeIdCard = employeeIdCard;
        }

        public String getEmployeeCompanyId() {
            return employeeCompanyId;
        }

        public void setEmployeeCompanyId(String employeeCompanyId) {
            this.employeeCompanyId = employeeCompanyId;
        }

        public String getEmployeeHealthStatus() {
            return employeeHealthStatus;
        }

        public void setEmployeeHealthStatus(String employeeHealthStatus) {
            this.employeeHealthStatus = employeeHealthStatus;
        }

        public String getEmployeeGraduatedSchool() {
            return employeeGraduatedSchool;
        }

        public void setEmployeeGraduatedSchool(String employeeGraduatedSchool) {
            this.employeeGraduatedSchool = employeeGraduatedSchool;
        }

        public String getManageDepartIds() {
            return manageDepartIds;
        }

        public void setManageDepartIds(String manageDepartIds) {
            this.manageDepartIds = manageDepartIds;
        }

        public String getEmployeeNonEmp() {
            return employeeNonEmp;
        }

        public void setEmployeeNonEmp(String employeeNonEmp) {
            this.employeeNonEmp = employeeNonEmp;
        }

        public String getEmployeeTurnOver() {
            return employeeTurnOver;
        }

        public void setEmployeeTurnOver(String employeeTurnOver) {
            this.employeeTurnOver = employeeTurnOver;
        }

        public String getEmployeeCompanyName() {
            return employeeCompanyName;
        }

        public void setEmployeeCompanyName(String employeeCompanyName) {
            this.employeeCompanyName = employeeCompanyName;
        }

        public String getEmployeeCensusCity() {
            return employeeCensusCity;
        }

        public void setEmployeeCensusCity(String employeeCensusCity) {
            this.employeeCensusCity = employeeCensusCity;
        }

        public String getEmployeeResidenceCity() {
            return employeeResidenceCity;
        }

        public void setEmployeeResidenceCity(String employeeResidenceCity) {
            this.employeeResidenceCity = employeeResidenceCity;
        }

        public String getEmployeeEntryTime() {
            return employeeEntryTime;
        }

        public void setEmployeeEntryTime(String employeeEntryTime) {
            this.employeeEntryTime = employeeEntryTime;
        }

        public String getEmployeePositionLevel() {
            return employeePositionLevel;
        }

        public void setEmployeePositionLevel(String employeePositionLevel) {
            this.employeePositionLevel = employeePositionLevel;
        }

        public String getEmployeeCensusAddress() {
            return employeeCensusAddress;
        }

        public void setEmployeeCensusAddress(String employeeCensusAddress) {
            this.employeeCensusAddress = employeeCensusAddress;
        }

        public String getEmployeeOrgId() {
            return employeeOrgId;
        }

        public void setEmployeeOrgId(String employeeOrgId) {
            this.employeeOrgId = employeeOrgId;
        }

        public String getEmployeeRoleType() {
            return employeeRoleType;
        }

        public void setEmployeeRoleType(String employeeRoleType) {
            this.employeeRoleType = employeeRoleType;
        }

        public String getEmployeeRecruitmentChannel() {
            return employeeRecruitmentChannel;
        }

        public void setEmployeeRecruitmentChannel(String employeeRecruitmentChannel) {
            this.employeeRecruitmentChannel = employeeRecruitmentChannel;
        }

        public String getEmployeeIsOnDuty() {
            return employeeIsOnDuty;
        }

        public void setEmployeeIsOnDuty(String employeeIsOnDuty) {
            this.employeeIsOnDuty = employeeIsOnDuty;
        }

        public String getEmployeeProbationCount() {
            return employeeProbationCount;
        }

        public void setEmployeeProbationCount(String employeeProbationCount) {
            this.employeeProbationCount = employeeProbationCount;
        }

        public String getEmployeeCensusType() {
            return employeeCensusType;
        }

        public void setEmployeeCensusType(String employeeCensusType) {
            this.employeeCensusType = employeeCensusType;
        }

        public String getManageDepartNames() {
            return manageDepartNames;
        }

        public void setManageDepartNames(String manageDepartNames) {
            this.manageDepartNames = manageDepartNames;
        }

        public String getEmployeePositionSub() {
            return employeePositionSub;
        }

        public void setEmployeePositionSub(String employeePositionSub) {
            this.employeePositionSub = employeePositionSub;
        }

        public String getEmployeeLeaveTime() {
            return employeeLeaveTime;
        }

        public void setEmployeeLeaveTime(String employeeLeaveTime) {
            this.employeeLeaveTime = employeeLeaveTime;
        }

        public String getEmployeeQuickQuery() {
            return employeeQuickQuery;
        }

        public void setEmployeeQuickQuery(String employeeQuickQuery) {
            this.employeeQuickQuery = employeeQuickQuery;
        }

        public String getEmployeePositionDirection() {
            return employeePositionDirection;
        }

        public void setEmployeePositionDirection(String employeePositionDirection) {
            this.employeePositionDirection = employeePositionDirection;
        }

        public String getEmployeeBankBranch() {
            return employeeBankBranch;
        }

        public void setEmployeeBankBranch(String employeeBankBranch) {
            this.employeeBankBranch = employeeBankBranch;
        }

        public String getEmployeeBankCity() {
            return employeeBankCity;
        }

        public void setEmployeeBankCity(String employeeBankCity) {
            this.employeeBankCity = employeeBankCity;
        }

        public String getEmployeeCensusCounty() {
            return employeeCensusCounty;
        }

        public void setEmployeeCensusCounty(String employeeCensusCounty) {
            this.employeeCensusCounty = employeeCensusCounty;
        }

        public String getEmployeeBankProvince() {
            return employeeBankProvince;
        }

        public void setEmployeeBankProvince(String employeeBankProvince) {
            this.employeeBankProvince = employeeBankProvince;
        }

        public String getEmployeePositionId() {
            return employeePositionId;
        }

        public void setEmployeePositionId(String employeePositionId) {
            this.employeePositionId = employeePositionId;
        }

        public String getEmployeePositionName() {
            return employeePositionName;
        }

        public void setEmployeePositionName(String employeePositionName) {
            this.employeePositionName = employeePositionName;
        }

        public String getEmployeeBizCode() {
            return employeeBizCode;
        }

        public void setEmployeeBizCode(String employeeBizCode) {
            this.employeeBizCode = employeeBizCode;
        }

        public String getEmployeeBizSupervisorId() {
            return employeeBizSupervisorId;
        }

        public void setEmployeeBizSupervisorId(String employeeBizSupervisorId) {
            this.employeeBizSupervisorId = employeeBizSupervisorId;
        }

        public String getEmployeeBusinessUnit() {
            return employeeBusinessUnit;
        }

        public void setEmployeeBusinessUnit(String employeeBusinessUnit) {
            this.employeeBusinessUnit = employeeBusinessUnit;
        }

        public String getEmployeeCardType() {
            return employeeCardType;
        }

        public void setEmployeeCardType(String employeeCardType) {
            this.employeeCardType = employeeCardType;
        }

        public String getEmployeeEnteringGroupTime() {
            return employeeEnteringGroupTime;
        }

        public void setEmployeeEnteringGroupTime(String employeeEnteringGroupTime) {
            this.employeeEnteringGroupTime = employeeEnteringGroupTime;
        }

        public String getEmployeeModifier() {
            return employeeModifier;
        }

        public void setEmployeeModifier(String employeeModifier) {
            this.employeeModifier = employeeModifier;
        }

        public String getEmployeePassRegular() {
            return employeePassRegular;
        }

        public void setEmployeePassRegular(String employeePassRegular) {
            this.employeePassRegular = employeePassRegular;
        }

        public String getEmployeePassportId() {
            return employeePassportId;
        }

        public void setEmployeePassportId(String employeePassportId) {
            this.employeePassportId = employeePassportId;
        }

        public String getEmployeeProfession() {
            return employeeProfession;
        }

        public void setEmployeeProfession(String employeeProfession) {
            this.employeeProfession = employeeProfession;
        }

        public String getEmployeeRegularTime() {
            return employeeRegularTime;
        }

        public void setEmployeeRegularTime(String employeeRegularTime) {
            this.employeeRegularTime = employeeRegularTime;
        }

        public String getEmployeeResidenceAddress() {
            return employeeResidenceAddress;
        }

        public void setEmployeeResidenceAddress(String employeeResidenceAddress) {
            this.employeeResidenceAddress = employeeResidenceAddress;
        }

        public String getEmployeeZtManagerId() {
            return employeeZtManagerId;
        }

        public void setEmployeeZtManagerId(String employeeZtManagerId) {
            this.employeeZtManagerId = employeeZtManagerId;
        }

        public MapbtnListBean getMapbtnList() {
            return mapbtnList;
        }

        public void setMapbtnList(MapbtnListBean mapbtnList) {
            this.mapbtnList = mapbtnList;
        }

        public MapappAuthListBean getMapappAuthList() {
            return mapappAuthList;
        }

        public void setMapappAuthList(MapappAuthListBean mapappAuthList) {
            this.mapappAuthList = mapappAuthList;
        }

        /**
         * Null when the menu key is missing, so menu-building code must check it before reading
         * getSSO.
         */
        public MapmenuTreedtoListBean getMapmenuTreedtoList() {
            return mapmenuTreedtoList;
        }

        public void setMapmenuTreedtoList(MapmenuTreedtoListBean mapmenuTreedtoList) {
            this.mapmenuTreedtoList = mapmenuTreedtoList;
        }

        /**
         * A non-null result only shows that the key held an object, since the type keeps no
         * fields.
         */
        public DepartObjBean getDepartObj() {
            return departObj;
        }

        public void setDepartObj(DepartObjBean departObj) {
            this.departObj = departObj;
        }

        /**
         * Returns the list itself, not a copy, so adding or removing entries through it changes
         * this bean's contents.
         */
        public List<String> getAuthApi() {
            return authApi;
        }

        /**
         * Keeps the caller's list by reference. Later changes to that list show through
         * getAuthApi.
         */
        public void setAuthApi(List<String> authApi) {
            this.authApi = authApi;
        }

        /**
         * Returns the live list, or null when the response had no manageDeparts key.
         */
        public List<ManageDepartsBean> getManageDeparts() {
            return manageDeparts;
        }

        public void setManageDeparts(List<ManageDepartsBean> manageDeparts) {
            this.manageDeparts = manageDeparts;
        }

        /**
         * May be null when the response has no externalParam object.
         */
        public ExternalParamBean getExternalParam() {
            return externalParam;
        }

        public void setExternalParam(ExternalParamBean externalParam) {
            this.externalParam = externalParam;
        }

        public MapDataRuleListBean getMapDataRuleList() {
            return mapDataRuleList;
        }

        public void setMapDataRuleList(MapDataRuleListBean mapDataRuleList) {
            this.mapDataRuleList = mapDataRuleList;
        }

        /**
         * Wrapper whose single key is spelled SSO in upper case. Gson matches names
         * case-sensitively by default, so a lower-case sso in the JSON would be skipped and the
         * list left null.
         */
        public static class MapbtnListBean implements Serializable {
            private List<SSOBeanX> SSO;

            public List<SSOBeanX> getSSO() {
                return SSO;
            }

            public void setSSO(List<SSOBeanX> SSO) {
                this.SSO = SSO;
            }

            /**
             * One button record. It shares a similar name with SSOBean in the menu tree but has a
             * different field set, so values cannot be moved between the two without copying field
             * by field.
             */
            public static class SSOBeanX implements Serializable {

                private String btnCode;
                private String id;
                /**
                 * A String here while created below is a long. A numeric updated value therefore
                 * arrives as its text, for example 5 becomes "5", and a numeric created value
                 * stays a number.
                 */
                private String updated;
                /**
                 * A plain string. Nothing in this class links it to the ids of nodes in the menu
                 * tree, so any lookup between them is left to the caller.
                 */
                private String menuid;
                private String appcode;
                private String btnApi;
                private String updater;
                /**
                 * Accepts a bare or quoted number. Text that is not numeric fails the whole
                 * response parse, not just this button.
                 */
                private long created;
                private String creater;
                private String btnName;
                /**
                 * A JSON 1 here fails the parse, and a string is passed through
                 * Boolean.parseBoolean, so only true or "true" give true.
                 */
                private boolean btnStatus;

                public String getBtnName() {
                    return btnName;
                }

                public void setBtnName(String btnName) {
                    this.btnName = btnName;
                }

                public boolean isBtnStatus() {
                    return btnStatus;
                }

                public void setBtnStatus(boolean btnStatus) {
                    this.btnStatus = btnStatus;
                }

                public long getCreated() {
                    return created;
                }

                public void setCreated(long created) {
                    this.created = created;
                }

                public String getCreater() {
                    return creater;
                }

                public void setCreater(String creater) {
                    this.creater = creater;
                }

                public String getMenuid() {
                    return menuid;
                }

                public void setMenuid(String menuid) {
                    this.menuid = menuid;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getBtnCode() {
                    return btnCode;
                }

                public void setBtnCode(String btnCode) {
                    this.btnCode = btnCode;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUpdated() {
                    return updated;
                }

                public void setUpdated(String updated) {
                    this.updated = updated;
                }

                public String getBtnApi() {
                    return btnApi;
                }

                public void setBtnApi(String btnApi) {
                    this.btnApi = btnApi;
                }

                public String getUpdater() {
                    return updater;
                }

                public void setUpdater(String updater) {
                    this.updater = updater;
                }
            }
        }

        public static class MapappAuthListBean implements Serializable {
            /**
             * The key starts with a digit, which a Java identifier cannot do, so the field carries
             * a prefix and the annotation supplies the exact key "10办公". Without the annotation
             * Gson would look for the field's own name instead.
             */
            @SerializedName("10办公")
            private List<_$10u529eu516cBean> _$10办公;
            /**
             * Elements of this list use a type whose appsort is a String, while the "10办公" and
             * "14物流" groups use int there. The same JSON value can therefore parse in one group
             * and fail in another.
             */
            @SerializedName("11仓储")
            private List<_$11u4ed3u50a8Bean> _$11仓储;
            @SerializedName("12订单")
            private List<_$12u8ba2u5355Bean> _$12订单;
            @SerializedName("13数据")
            private List<_$13u6570u636eBean> _$13数据;
            @SerializedName("14物流")
            private List<_$14u7269u6d41Bean> _$14物流;
            @SerializedName("15客服")
            private List<_$15u5ba2u670dBean> _$15客服;
            @SerializedName("16财务")
            private List<_$16u8d22u52a1Bean> _$16财务;
            /**
             * Each group has its own element type with the same ten fields. A list from one group
             * cannot be assigned to another group's field, even though the records look alike.
             */
            @SerializedName("17接口平台")
            private List<_$17u63a5u53e3u5e73u53f0Bean> _$17接口平台;
            /**
             * Key "19运维". The field list of this class jumps from 17 to 19, so a key numbered 18
             * would be skipped without error.
             */
            @SerializedName("19运维")
            private List<_$19u8fd0u7ef4Bean> _$19运维;
            /**
             * Last known group key, "20IT开发". Keys are matched whole, so a response that spells it
             * with different spacing or case leaves this list null.
             */
            @SerializedName("20IT开发")
            private List<_$20ITu5f00u53d1Bean> _$20IT开发;

            /**
             * An ordinary Java getter built from the field name. Gson never calls it, and it
             * returns the live list or null.
             */
            public List<_$10u529eu516cBean> get_$10办公() {
                return _$10办公;
            }

            /**
             * The parameter has one more leading underscore than the field, and the this. prefix
             * makes the assignment reach the field.
             */
            public void set_$10办公(List<_$10u529eu516cBean> __$10办公) {
                this._$10办公 = __$10办公;
            }

            public List<_$11u4ed3u50a8Bean> get_$11仓储() {
                return _$11仓储;
            }

            public void set_$11仓储(List<_$11u4ed3u50a8Bean> __$11仓储) {
                this._$11仓储 = __$11仓储;
            }

            public List<_$12u8ba2u5355Bean> get_$12订单() {
                return _$12订单;
            }

            public void set_$12订单(List<_$12u8ba2u5355Bean> __$12订单) {
                this._$12订单 = __$12订单;
            }

            public List<_$13u6570u636eBean> get_$13数据() {
                return _$13数据;
            }

            public void set_$13数据(List<_$13u6570u636eBean> __$13数据) {
                this._$13数据 = __$13数据;
            }

            public List<_$14u7269u6d41Bean> get_$14物流() {
                return _$14物流;
            }

            public void set_$14物流(List<_$14u7269u6d41Bean> __$14物流) {
                this._$14物流 = __$14物流;
            }

            public List<_$15u5ba2u670dBean> get_$15客服() {
                return _$15客服;
            }

            public void set_$15客服(List<_$15u5ba2u670dBean> __$15客服) {
                this._$15客服 = __$15客服;
            }

            public List<_$16u8d22u52a1Bean> get_$16财务() {
                return _$16财务;
            }

            public void set_$16财务(List<_$16u8d22u52a1Bean> __$16财务) {
                this._$16财务 = __$16财务;
            }

            public List<_$17u63a5u53e3u5e73u53f0Bean> get_$17接口平台() {
                return _$17接口平台;
            }

            public void set_$17接口平台(List<_$17u63a5u53e3u5e73u53f0Bean> __$17接口平台) {
                this._$17接口平台 = __$17接口平台;
            }

            public List<_$19u8fd0u7ef4Bean> get_$19运维() {
                return _$19运维;
            }

            public void set_$19运维(List<_$19u8fd0u7ef4Bean> __$19运维) {
                this._$19运维 = __$19运维;
            }

            public List<_$20ITu5f00u53d1Bean> get_$20IT开发() {
                return _$20IT开发;
            }

            public void set_$20IT开发(List<_$20ITu5f00u53d1Bean> __$20IT开发) {
                this._$20IT开发 = __$20IT开发;
            }

            /**
             * One application link in the "10办公" group. appsort is an int here, so a quoted number
             * such as "3" is accepted but a value like "a1" fails the entire response.
             */
            public static class _$10u529eu516cBean implements Serializable {

                private String appcode;
                /**
                 * Defaults to 0 when absent, so entries missing a sort value end up with the same
                 * key as an explicit 0 when sorted.
                 */
                private int appsort;
                private String appname;
                private String id;
                private String appurl;
                /**
                 * A boolean in the app-link types, while the menu nodes keep innersystem as a
                 * String. The same key name can therefore need different handling depending on
                 * where it appears.
                 */
                private boolean innersystem;
                /**
                 * class is a Java keyword, so the field is named classX and this annotation maps
                 * it back to the JSON key "class". Removing it would make Gson look for the key
                 * classX and leave the field null.
                 */
                @SerializedName("class")
                private String classX;
                /**
                 * Text, not a number. Sorting these values as strings puts "10" before "9", so
                 * numeric order needs parsing first.
                 */
                private String navsort;
                /**
                 * A second address-like string next to appurl. Each is filled only from its own
                 * key.
                 */
                private String appurlLogout;
                private String navigationname;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public int getAppsort() {
                    return appsort;
                }

                public void setAppsort(int appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                /**
                 * Reports false both for an explicit false and for a missing key.
                 */
                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Link record for the "11仓储" group. It has the same fields as the "10办公" type apart
             * from appsort, which is a String here, so both 3 and "abc" are accepted. Its fields
             * are declared in a different order, which has no effect on mapping.
             */
            public static class _$11u4ed3u50a8Bean implements Serializable {
                private String appcode;
                private String appname;
                /**
                 * Being a String, a JSON 3 is stored as "3". Ordering by this field compares text
                 * unless the caller converts it.
                 */
                private String appsort;
                private String appurl;
                private String appurlLogout;
                /**
                 * Maps the keyword key "class", the same as in every other link type here.
                 */
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "12订单" list, with the same shape as the "11仓储" type. Only the
             * matching field in MapappAuthListBean uses it, so changing its fields affects that
             * group alone.
             */
            public static class _$12u8ba2u5355Bean implements Serializable {
                private String appcode;
                private String appname;
                /**
                 * Accepts numbers and text alike and keeps them as strings.
                 */
                private String appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "13数据" group. appsort is a String, as in most groups.
             */
            public static class _$13u6570u636eBean implements Serializable {
                private String appcode;
                private String appname;
                private String appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                /**
                 * A missing key leaves false, the same as an explicit false.
                 */
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "14物流" group. Like the "10办公" type, it reads appsort as an int,
             * so non-numeric text there fails the parse of the whole response.
             */
            public static class _$14u7269u6d41Bean implements Serializable {
                private String appcode;
                private String appname;
                /**
                 * Must be digits, bare or quoted. It is 0 when absent, and values above 2147483647
                 * fail the parse.
                 */
                private int appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                /**
                 * Returns a primitive, so there is no null to check, and 0 may mean the value was
                 * missing.
                 */
                public int getAppsort() {
                    return appsort;
                }

                public void setAppsort(int appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "15客服" group, with appsort kept as a String. Only that group's
             * list refers to it.
             */
            public static class _$15u5ba2u670dBean implements Serializable {
                private String appcode;
                private String appname;
                private String appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "16财务" group, with the same String-typed appsort and fields as
             * the neighbouring groups.
             */
            public static class _$16u8d22u52a1Bean implements Serializable {
                private String appcode;
                private String appname;
                private String appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "17接口平台" group. Only the matching list uses it, so changes to
             * this type affect that group alone.
             */
            public static class _$17u63a5u53e3u5e73u53f0Bean implements Serializable {
                private String appcode;
                private String appname;
                private String appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "19运维" group, with the same fields as the other String-sorted
             * link types.
             */
            public static class _$19u8fd0u7ef4Bean implements Serializable {
                private String appcode;
                private String appname;
                private String appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }

            /**
             * Element type for the "20IT开发" group, the last in this wrapper. appsort is a String
             * here as well.
             */
            public static class _$20ITu5f00u53d1Bean implements Serializable {
                private String appcode;
                private String appname;
                private String appsort;
                private String appurl;
                private String appurlLogout;
                @SerializedName("class")
                private String classX;
                private String id;
                private boolean innersystem;
                private String navigationname;
                private String navsort;

                public String getNavigationname() {
                    return navigationname;
                }

                public void setNavigationname(String navigationname) {
                    this.navigationname = navigationname;
                }

                public String getAppurlLogout() {
                    return appurlLogout;
                }

                public void setAppurlLogout(String appurlLogout) {
                    this.appurlLogout = appurlLogout;
                }

                public String getAppsort() {
                    return appsort;
                }

                public void setAppsort(String appsort) {
                    this.appsort = appsort;
                }

                public String getAppname() {
                    return appname;
                }

                public void setAppname(String appname) {
                    this.appname = appname;
                }

                public boolean isInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(boolean innersystem) {
                    this.innersystem = innersystem;
                }

                public String getNavsort() {
                    return navsort;
                }

                public void setNavsort(String navsort) {
                    this.navsort = navsort;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getAppurl() {
                    return appurl;
                }

                public void setAppurl(String appurl) {
                    this.appurl = appurl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }
            }
        }

        /**
         * Menu wrapper whose only key is SSO. A missing SSO key leaves the list null rather than
         * empty.
         */
        public static class MapmenuTreedtoListBean implements Serializable {
            private List<SSOBean> SSO;

            public List<SSOBean> getSSO() {
                return SSO;
            }

            public void setSSO(List<SSOBean> SSO) {
                this.SSO = SSO;
            }

            /**
             * A top-level menu node. Its children list holds ChildrenBean nodes, which end the
             * tree, so the model reaches exactly two levels.
             */
            public static class SSOBean implements Serializable {

                private String menuname;
                private String appcode;
                private String id;
                private String appid;
                /**
                 * A String here, unlike the boolean innersystem in the app-link types. A JSON true
                 * arrives as "true".
                 */
                private String innersystem;
                private String jsPath;
                private String params;
                private String routerurl;
                private String url;
                /**
                 * Both parentid and parentids below are plain strings. Nothing checks them against
                 * where the node actually sits in the children lists.
                 */
                private String parentid;
                /**
                 * An int, 0 when absent, so a node without the key looks the same as one with
                 * hideStatus 0.
                 */
                private int hideStatus;
                /**
                 * Kept as one string. Any structure it holds is not parsed here.
                 */
                private String btnChildren;
                /**
                 * The only list-valued field on a node. It is null when absent, and each element
                 * is read as a ChildrenBean with its own defaults.
                 */
                private List<ChildrenBean> children;
                /**
                 * Taken from the JSON as is. Nothing computes it from the node's position, so it
                 * may differ from the node's real depth in this tree.
                 */
                private int level;
                private String icon;
                private String parentids;
                private String pageKey;
                /**
                 * An int, unlike the String sort in ManageDepartsBean, so nodes can be ordered
                 * numerically. Missing values count as 0.
                 */
                private int sort;
                private String templateId;

                public String getMenuname() {
                    return menuname;
                }

                public void setMenuname(String menuname) {
                    this.menuname = menuname;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getParentids() {
                    return parentids;
                }

                public void setParentids(String parentids) {
                    this.parentids = parentids;
                }

                public String getPageKey() {
                    return pageKey;
                }

                public void setPageKey(String pageKey) {
                    this.pageKey = pageKey;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getTemplateId() {
                    return templateId;
                }

                public void setTemplateId(String templateId) {
                    this.templateId = templateId;
                }

                public String getParams() {
                    return params;
                }

                public void setParams(String params) {
                    this.params = params;
                }

                public String getRouterurl() {
                    return routerurl;
                }

                public void setRouterurl(String routerurl) {
                    this.routerurl = routerurl;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getParentid() {
                    return parentid;
                }

                public void setParentid(String parentid) {
                    this.parentid = parentid;
                }

                public int getHideStatus() {
                    return hideStatus;
                }

                public void setHideStatus(int hideStatus) {
                    this.hideStatus = hideStatus;
                }

                public String getJsPath() {
                    return jsPath;
                }

                public void setJsPath(String jsPath) {
                    this.jsPath = jsPath;
                }

                public String getAppid() {
                    return appid;
                }

                public void setAppid(String appid) {
                    this.appid = appid;
                }

                public String getInnersystem() {
                    return innersystem;
                }

                public void setInnersystem(String innersystem) {
                    this.innersystem = innersystem;
                }

                public String getAppcode() {
                    return appcode;
                }

                public void setAppcode(String appcode) {
                    this.appcode = appcode;
                }

                public String getBtnChildren() {
                    return btnChildren;
                }

                public void setBtnChildren(String btnChildren) {
                    this.btnChildren = btnChildren;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * Returns the live list, or null when the node had no children key, so walk it
                 * only after a null check.
                 */
                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                /**
                 * Second-level menu node. It has the same keys as SSOBean, but children is a
                 * String, so the tree stops here.
                 */
                public static class ChildrenBean implements Serializable {
                    private String menuname;
                    private String appcode;
                    private String id;
                    private String appid;
                    private String innersystem;
                    private String jsPath;
                    private String params;
                    private String routerurl;
                    private String url;
                    private String parentid;
                    private int hideStatus;
                    private String btnChildren;
                    /**
                     * Read as a String. A null or a plain value is accepted, but a JSON array here
                     * makes Gson throw JsonSyntaxException, and the whole MyUserInfo parse fails
                     * rather than this node alone.
                     */
                    private String children;
                    private int level;
                    private String icon;
                    private String parentids;
                    private String pageKey;
                    private int sort;
                    private String templateId;

                    public String getMenuname() {
                        return menuname;
                    }

                    public void setMenuname(String menuname) {
                        this.menuname = menuname;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public String getParentids() {
                        return parentids;
                    }

                    public void setParentids(String parentids) {
                        this.parentids = parentids;
                    }

                    public String getPageKey() {
                        return pageKey;
                    }

                    public void setPageKey(String pageKey) {
                        this.pageKey = pageKey;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public String getTemplateId() {
                        return templateId;
                    }

                    public void setTemplateId(String templateId) {
                        this.templateId = templateId;
                    }

                    public String getParams() {
                        return params;
                    }

                    public void setParams(String params) {
                        this.params = params;
                    }

                    public String getRouterurl() {
                        return routerurl;
                    }

                    public void setRouterurl(String routerurl) {
                        this.routerurl = routerurl;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getParentid() {
                        return parentid;
                    }

                    public void setParentid(String parentid) {
                        this.parentid = parentid;
                    }

                    public int getHideStatus() {
                        return hideStatus;
                    }

                    public void setHideStatus(int hideStatus) {
                        this.hideStatus = hideStatus;
                    }

                    public String getJsPath() {
                        return jsPath;
                    }

                    public void setJsPath(String jsPath) {
                        this.jsPath = jsPath;
                    }

                    /**
                     * Returns the text form of children, never a list of nodes.
                     */
                    public String getChildren() {
                        return children;
                    }

                    public void setChildren(String children) {
                        this.children = children;
                    }

                    public String getAppid() {
                        return appid;
                    }

                    public void setAppid(String appid) {
                        this.appid = appid;
                    }

                    public String getInnersystem() {
                        return innersystem;
                    }

                    public void setInnersystem(String innersystem) {
                        this.innersystem = innersystem;
                    }

                    public String getAppcode() {
                        return appcode;
                    }

                    public void setAppcode(String appcode) {
                        this.appcode = appcode;
                    }

                    public String getBtnChildren() {
                        return btnChildren;
                    }

                    public void setBtnChildren(String btnChildren) {
                        this.btnChildren = btnChildren;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }
            }
        }

        /**
         * Has no fields. Gson reads a JSON object here by skipping every key inside it, while a
         * string or an array at departObj fails the parse. Adding fields is the way to start
         * keeping any of its data.
         */
        public static class DepartObjBean implements Serializable {
        }

        /**
         * One department the user manages. Most values are kept as strings. The int fields are
         * level, departEnable, departSaasId, departStatus and departVersion, which default to 0
         * when absent.
         */
        public static class ManageDepartsBean implements Serializable {

            private String district;
            /**
             * Depth as sent, read as an int. A quoted number is accepted and other text fails.
             */
            private int level;
            /**
             * A String here, while ResultBean.created is a long. A numeric value arrives as its
             * text, for example 5 becomes "5".
             */
            private String created;
            private String creater;
            private String updated;
            private String updater;
            /**
             * One string, not split into a list. Nothing here checks it against parentid or
             * parentcode.
             */
            private String parentids;
            private String id;
            private String departname;
            private String city;
            private String parentid;
            private String parentcode;
            private String createrName;
            private String updaterName;
            private String abbreviation;
            private String province;
            private String departcode;
            /**
             * Text. Sorting departments by it puts "10" before "9" unless the values are converted
             * first.
             */
            private String sort;
            private String departSource;
            private String districtName;
            /**
             * A String even when it holds a flag. A JSON true arrives as "true", and false as
             * "false".
             */
            private String existChild;
            private String parentname;
            private String cityName;
            private String provinceName;
            private String departManagerId;
            private String departManagerTelphone;
            private String departHrbp;
            private String departTreeCode;
            private String organizationPid;
            private String organizationPcode;
            private String organizationId;
            private String organizationCode;
            private String ascriptionCompanyId;
            private String ascriptionCompanyName;
            /**
             * An int, so a JSON true or false here fails the parse rather than becoming 1 or 0.
             */
            private int departEnable;
            /**
             * An int. A number above 2147483647 makes the whole response fail with
             * JsonSyntaxException.
             */
            private int departSaasId;
            private String address;
            private int departStatus;
            /**
             * A primitive int, so a missing value reads as version 0.
             */
            private int departVersion;
            private String departtype;
            private String description;
            /**
             * Sits with departManagerId and departManagerTelphone but is filled only from its own
             * key. Nothing looks a name up from the id.
             */
            private String departManagerName;

            public String getDepartManagerName() {
                return departManagerName;
            }

            public void setDepartManagerName(String departManagerName) {
                this.departManagerName = departManagerName;
            }

            public String getParentname() {
                return parentname;
            }

            public void setParentname(String parentname) {
                this.parentname = parentname;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAscriptionCompanyId() {
                return ascriptionCompanyId;
            }

            public void setAscriptionCompanyId(String ascriptionCompanyId) {
                this.ascriptionCompanyId = ascriptionCompanyId;
            }

            public String getOrganizationPid() {
                return organizationPid;
            }

            public void setOrganizationPid(String organizationPid) {
                this.organizationPid = organizationPid;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAscriptionCompanyName() {
                return ascriptionCompanyName;
            }

            public void setAscriptionCompanyName(String ascriptionCompanyName) {
                this.ascriptionCompanyName = ascriptionCompanyName;
            }

            public String getExistChild() {
                return existChild;
            }

            public void setExistChild(String existChild) {
                this.existChild = existChild;
            }

            public String getDepartManagerTelphone() {
                return departManagerTelphone;
            }

            public void setDepartManagerTelphone(String departManagerTelphone) {
                this.departManagerTelphone = departManagerTelphone;
            }

            public String getParentid() {
                return parentid;
            }

            public void setParentid(String parentid) {
                this.parentid = parentid;
            }

            public String getUpdater() {
                return updater;
            }

            public void setUpdater(String updater) {
                this.updater = updater;
            }

            public String getOrganizationPcode() {
                return organizationPcode;
            }

            public void setOrganizationPcode(String organizationPcode) {
                this.organizationPcode = organizationPcode;
            }

            public String getOrganizationId() {
                return organizationId;
            }

            public void setOrganizationId(String organizationId) {
                this.organizationId = organizationId;
            }

            public String getDepartHrbp() {
                return departHrbp;
            }

            public void setDepartHrbp(String departHrbp) {
                this.departHrbp = departHrbp;
            }

            /**
             * Returns 0 for a department whose JSON carried no version.
             */
            public int getDepartVersion() {
                return departVersion;
            }

            public void setDepartVersion(int departVersion) {
                this.departVersion = departVersion;
            }

            public String getDepartSource() {
                return departSource;
            }

            public void setDepartSource(String departSource) {
                this.departSource = departSource;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getDepartEnable() {
                return departEnable;
            }

            public void setDepartEnable(int departEnable) {
                this.departEnable = departEnable;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getDepartSaasId() {
                return departSaasId;
            }

            public void setDepartSaasId(int departSaasId) {
                this.departSaasId = departSaasId;
            }

            public String getDepartTreeCode() {
                return departTreeCode;
            }

            public void setDepartTreeCode(String departTreeCode) {
                this.departTreeCode = departTreeCode;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistrictName() {
                return districtName;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getParentcode() {
                return parentcode;
            }

            public void setParentcode(String parentcode) {
                this.parentcode = parentcode;
            }

            public String getDepartcode() {
                return departcode;
            }

            public void setDepartcode(String departcode) {
                this.departcode = departcode;
            }

            public String getParentids() {
                return parentids;
            }

            public void setParentids(String parentids) {
                this.parentids = parentids;
            }

            /**
             * Returns the raw sort text, which the caller must convert for numeric ordering.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getCreaterName() {
                return createrName;
            }

            public void setCreaterName(String createrName) {
                this.createrName = createrName;
            }

            public String getDepartname() {
                return departname;
            }

            public void setDepartname(String departname) {
                this.departname = departname;
            }

            public String getOrganizationCode() {
                return organizationCode;
            }

            public void setOrganizationCode(String organizationCode) {
                this.organizationCode = organizationCode;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getCreater() {
                return creater;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public String getUpdaterName() {
                return updaterName;
            }

            public void setUpdaterName(String updaterName) {
                this.updaterName = updaterName;
            }

            public String getDepartManagerId() {
                return departManagerId;
            }

            public void setDepartManagerId(String departManagerId) {
                this.departManagerId = departManagerId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public int getDepartStatus() {
                return departStatus;
            }

            public void setDepartStatus(int departStatus) {
                this.departStatus = departStatus;
            }

            public String getUpdated() {
                return updated;
            }

            public void setUpdated(String updated) {
                this.updated = updated;
            }

            public String getDeparttype() {
                return departtype;
            }

            public void setDeparttype(String departtype) {
                this.departtype = departtype;
            }
        }

        /**
         * Holds one known string key. Any other key inside externalParam is skipped, and the field
         * stays null when that key is absent.
         */
        public static class ExternalParamBean implements Serializable {
            private String ticket;

            public String getTicket() {
                return ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }
        }

        /**
         * Declares no fields, like DepartObjBean. A JSON object at mapDataRuleList yields an empty
         * instance with every key dropped, and a non-object value there fails the parse.
         */
        public static class MapDataRuleListBean implements Serializable {
        }
    }
}
