// Stand-in for XXPermissions (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted ones; all is true when every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied ones; never is true when one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
