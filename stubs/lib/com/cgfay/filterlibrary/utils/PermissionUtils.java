/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. */
package com.cgfay.filterlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /** Whether the permission is granted. */
    public static boolean permissionChecking(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
