/*
 * Null-safe close helpers for streams, cursors and zip files that print and swallow any exception
 * from close. closeAll closes each argument through closeQuietly, so one failing close does not
 * stop the rest.
 */
package com.renvator.module_common.util;

import android.database.Cursor;

import java.io.Closeable;
import java.util.zip.ZipFile;

public class IoUtils {
	public static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static void closeZipFile(ZipFile zipFile) {
		if (zipFile != null) {
			try {
				zipFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static void closeAll(Closeable... streams) {
		if (streams == null || streams.length == 0) {
			return;
		}
		for (Closeable stream : streams) {
			closeQuietly(stream);
		}
	}
}
