/*
 * Callback invoked once every requested runtime permission has been granted.
 */
package com.dalretec.tools;

public interface OnPermissionGrand {
    void permissionGrand();
}
