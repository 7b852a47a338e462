/*
 * Copies a media file, given as a file path or a content URI, to a destination path built by
 * MediaPathResolver, and returns that path on success. copyFile is the same copy with an empty
 * suffix.
 */
package app.picture.util;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;

import paths.PathTypes;
import streams.ContentStreams;

/**
 * 媒体文件复制器
 * 负责将源文件复制到目标位置
 */
public class MediaFileCopier {

    public static String copyFile(Context context, String sourcePath, String fileName) {
        return copyFileWithSuffix(context, sourcePath, fileName, "");
    }

    public static String copyFileWithSuffix(Context context, String sourcePath, String fileName, String suffix) {
        try {
            // Sources that PathTypes marks for skipping return null before any destination path is
            // created.
            if (PathTypes.shouldSkipCopy(sourcePath)) {
                return null;
            }

            String destinationPath = MediaPathResolver.createDestinationPath(context, fileName, suffix);

            InputStream inputStream = PathTypes.isContentUri(sourcePath)
                ? ContentStreams.openInputStream(context, android.net.Uri.parse(sourcePath))
                : new java.io.FileInputStream(sourcePath);
            OutputStream outputStream = new java.io.FileOutputStream(destinationPath);

            if (MediaPathResolver.copyStream(inputStream, outputStream)) {
                return destinationPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers a skipped source, a copy that copyStream reports as failed, and any
        // exception, which is only printed.
        return null;
    }
}
