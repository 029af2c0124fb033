// Stands in for EasyPermission (com.zyq.easypermission): the outcome of a permission request.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {

    public void onPermissionsAccess(int requestCode) {
    }

    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }
}
