// Stands in for EasyPermission (com.zyq.easypermission): checks permissions and requests the missing ones.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class EasyPermission {

    int requestCode;
    String[] perms;
    EasyPermissionResult result;
    private Activity activity;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public boolean hasPermission(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    /** The answer arrives through the activity's onRequestPermissionsResult, forwarded to EasyPermissionHelper. */
    public void requestPermission() {
        EasyPermissionHelper.getInstance().pending = this;
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
