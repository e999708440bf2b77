/* Stand-in for the maker's base library com.yc.basis (not available): runtime permissions. */
package com.yc.basis.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /** True when all are granted; otherwise requests them with code and answers false. */
    public static boolean isPermission(Activity activity, String desc, String[] permissions, int code) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, code);
                return false;
            }
        }
        return true;
    }
}
