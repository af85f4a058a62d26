package com.dalretec.business.bean;

import java.io.Serializable;

/**
 * The user's employee record (the empInfo object of the user answer). No field of it is read by
 * the app, so Gson fills none.
 */
public class EmpIeeUserInfo implements Serializable {
}
