/*
 * Classifies a path as image or video from the MIME type registered for its file extension; only
 * the text after the last dot is looked at, and the file is never opened.
 */
package com.renvator.module_common.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;

public class FileTypeUtils {
    public static boolean isImagePath(String path) {
        if(!TextUtils.isEmpty(path)) {
            String ext = "";
            // Takes everything after the last dot: "a/b.jpg" gives "jpg", a path with no dot gives
            // "", and "dir.v2/file" gives "v2/file".
            int i = path.lastIndexOf(".");
            if (i >= 0) {
                ext = path.substring(i +1);
            }
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // An unknown extension yields a null MIME type, and the result then rests on how
            // PictureMimeType.isHasImage treats null.
            String mimeType = mime.getMimeTypeFromExtension(ext);
            return PictureMimeType.isHasImage(mimeType);
        }
        return false;
    }

    public static boolean isVideoPath(String path) {
        if(!TextUtils.isEmpty(path)) {
            String ext = "";
            int i = path.lastIndexOf(".");
            if (i >= 0) {
                ext = path.substring(i +1);
            }
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Same extension lookup as isImagePath; only the final PictureMimeType check differs.
            String mimeType = mime.getMimeTypeFromExtension(ext);
            return PictureMimeType.isHasVideo(mimeType);
        }
        return false;
    }
}
