// Stands in for EasyPermission (com.zyq.easypermission): hands a request's answer to its EasyPermissionResult.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissionHelper {

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();
    EasyPermission pending;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission request = pending;
        if (request == null || request.requestCode != requestCode) return;
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (grantResults.length > 0 && denied.isEmpty()) request.result.onPermissionsAccess(requestCode);
        else request.result.onPermissionsDismiss(requestCode, denied);
    }
}
