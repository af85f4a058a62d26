/*
 * Binding-variable ids that name the bindable properties used by the layouts.
 */
package com.dalretec;

public class BR {
  public static final int _all = 0;

  public static final int file = 1;

  public static final int isCanUpload = 2;

  public static final int selectResId = 3;
}
