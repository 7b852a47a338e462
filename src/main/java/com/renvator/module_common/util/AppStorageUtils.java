/*
 * Resolves the app's private data directory, the parent of its external cache directory and the
 * path of a shared-preferences XML file, and checks that external storage is mounted with read and
 * write permission granted. getSharedPrefsFile builds on getAppDataDir, so it returns null
 * whenever that does.
 */
package com.renvator.module_common.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;

public class AppStorageUtils {
	public static boolean hasStoragePermissions(Context context){
		if(context==null) return false;
		String[] PERMISSIONS_STORAGE = {
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		return PermissionUtils.hasPermissions(context,PERMISSIONS_STORAGE);
	}
	public static boolean isExternalStorageReady(Context context){
		if(context==null) return false;
		// Only MEDIA_MOUNTED passes, so a read-only mount fails here even before the permission
		// check.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return false;
		if (!hasStoragePermissions(context)) {
			return false;
		}
		return true;
	}
	@Nullable
	public static File getAppDataDir(Context context) {
		if (context == null) return null;
		if (SystemUtils.AT_LEAST_N) {
			return context.getDataDir();
		}
		// /data/user/0/pkgName/cache => /data/user/0/pkgName
		File cacheDir = context.getCacheDir();
		// Below N the data dir is derived from the cache dir, which must already exist; otherwise
		// null is returned.
		if (cacheDir != null && cacheDir.exists()) {
			return cacheDir.getParentFile();
		}
		return null;
	}
	@Nullable
	public static File getExternalCacheParentDir(Context context) {
		if (context == null) return null;
		// /storage/emulated/0/Android/data/pkgName/cache
		File cacheDir = context.getExternalCacheDir();
		if (cacheDir != null && cacheDir.exists()) {
			return cacheDir.getParentFile();
		}
		return null;
	}
	@Nullable
	public static File getSharedPrefsFile(Context context, String className) {
		File rootDir = getAppDataDir(context);
		if (rootDir != null && rootDir.exists()) {
			// The leading slash does not make the child absolute, because File(File, String) joins
			// it under rootDir, e.g. className "settings" gives
			// <dataDir>/shared_prefs/settings.xml. Whether that XML file exists is not checked.
			return new File(rootDir, "/shared_prefs/" + className + ".xml");
		}
		return null;
	}
}
