/*
 * Checks whether permissions are granted to the current process and, from Android M, asks for them
 * through a platform Activity or android.app.Fragment. requestPermissionsIfPossible gates
 * requestPermissions with isPermissionRequestable, so other context types and older releases are
 * ignored without error.
 */
package com.renvator.module_common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class PermissionUtils {
	public static final String TAG = "V";
	public static boolean hasPermissions(Context context, String... permissions) {
		if (context == null || permissions == null) {
			return false;
		}
		try {
			// Any one denied permission, or an exception, gives false; an empty permissions array
			// skips the loop and gives true.
			for (String perm : permissions) {
				if (context.checkPermission(perm, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public static void requestPermissionsIfPossible(final Object context,
	                                                final int requestCode,
	                                                final String... permissions) {
		if (context == null || permissions == null) return;
		if (!isPermissionRequestable(context)) return;
		requestPermissions(context, permissions, requestCode);
	}
	public static boolean isPermissionRequestable(Object context) {
		// Only android.app types match; an androidx Fragment or a plain Context is not
		// requestable.
		boolean requestable = context instanceof Activity || context instanceof Fragment;
		if (!SystemUtils.AT_LEAST_M || !requestable) {
			return false;
		}
		return true;
	}
	@TargetApi(Build.VERSION_CODES.M)
	public static void requestPermissions(Object context, String[] permissions, int requestCode) {
		// The result arrives in that object's onRequestPermissionsResult along with requestCode.
		if (context instanceof Activity) {
			((Activity) context).requestPermissions(permissions, requestCode);
		} else if (context instanceof Fragment) {
			((Fragment) context).requestPermissions(permissions, requestCode);
		}
	}
}
