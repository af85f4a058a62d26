/*
 * Serializable holder for a login reply: its auth data, a first-login flag and the session token,
 * each with a plain getter and setter.
 */
package com.dalretec.business.bean;

import java.io.Serializable;

public class LoginUserInfo implements Serializable {

   private AuthBean auth;
   private boolean isfirstlogin;

   private String token;

   public AuthBean getAuth() {
      return auth;
   }

   public void setAuth(AuthBean auth) {
      this.auth = auth;
   }

   public boolean isIsfirstlogin() {
      return isfirstlogin;
   }

   public void setIsfirstlogin(boolean isfirstlogin) {
      this.isfirstlogin = isfirstlogin;
   }

   public String getToken() {
      return token;
   }

   public void setToken(String token) {
      this.token = token;
   }

}
