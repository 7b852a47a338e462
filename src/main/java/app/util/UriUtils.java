package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Utility for resolving a file path from a content uri.
 */
public class UriUtils {

    /**
     * 通过Uri 获取真实路径
     * May be failed for some content uri.
     * @param uri content uri
     * @return  file path, or null if the query fails or has no row
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // Only the DATA column is requested and only the first row is read. Its stored path is
        // returned as is and may itself be null.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            return cursor.getString(columnIndex);
        }
        return null;
    }
}
