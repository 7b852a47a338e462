/*
 * Deletes the regular files at the top level of the app's external Pictures, Movies and Music
 * folders, or of any directory path, and leaves subfolders and the folders themselves in place.
 * Every public overload funnels into clearMediaFiles, clearMediaTypeFiles or clearDirectory,
 * passing a cache flag and an optional listener. With the cache flag set, each deleted path goes
 * to a MediaScanner run through CameraLauncher.execute; otherwise the listener, if one is given,
 * receives each deleted path inside the loop. Only files whose delete succeeds are reported.
 */
package app.media2;

import android.content.Context;
import android.os.Environment;

import callback.ResultCallback;

import camera.CameraLauncher;

import java.io.File;

import media.MediaScanner;

import mediatype.MediaTypes;

public class FileCleaner {
    public static void clearMedia(final Context context){
        clearMediaFiles(context,false,null);
    }

    public static void clearMedia(final Context context, ResultCallback<String> deletedFilePathListener){
        clearMediaFiles(context,false,deletedFilePathListener);
    }

    public static void clearCachedMedia(final Context context){
        clearMediaFiles(context,true,null);
    }
    /**
     * The cache flag and the listener exclude each other, so a cache run ignores the listener.
     * When getExternalFilesDir returns null, for example because external storage is unavailable,
     * only that folder is skipped and the next folder is still processed.
     */
    public static void clearMediaFiles(final Context context, boolean isCache, ResultCallback<String> deletedFilePathListener){
        File imageFolder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (imageFolder != null) {
            // listFiles yields null on an I/O error, and that case is treated like an empty
            // folder.
            File[] files = imageFolder.listFiles();
            if (files != null){
                for (File file:files) {
                   // isFile is checked first, so directories are never deleted; a failed delete is
                   // skipped and not reported.
                   if(file.isFile()&&file.delete()){
                       if(isCache){
                           // The scan is handed to CameraLauncher.execute, and each task captures
                           // its own file so it scans the path it deleted.
                           CameraLauncher.execute(new Runnable() {
                               @Override
                               public void run() {
                                   new MediaScanner(context,file.getAbsolutePath());
                               }
                           });
                       }else if (deletedFilePathListener!=null){
                           deletedFilePathListener.onCall(file.getAbsolutePath());
                       }
                   }
                }
            }
        }

        File videoFolder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (videoFolder != null){
            File[] videos = videoFolder.listFiles();
            if (videos != null){
                for (File file:videos) {
                    // Even without braces, the whole if-else below belongs to this if, so this
                    // loop behaves like the image loop.
                    if(file.isFile()&&file.delete())
                        if(isCache){
                            CameraLauncher.execute(new Runnable() {
                                @Override
                                public void run() {
                                    new MediaScanner(context,file.getAbsolutePath());
                                }
                            });
                        }else if (deletedFilePathListener!=null){
                            deletedFilePathListener.onCall(file.getAbsolutePath());
                        }
                }
            }
        }

        File audioFolder = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (audioFolder != null){
            File[] audios = audioFolder.listFiles();
            if (audios != null){
                for (File file:audios) {
                    if(file.isFile()&&file.delete())
                        if(isCache){
                            CameraLauncher.execute(new Runnable() {
                                @Override
                                public void run() {
                                    new MediaScanner(context,file.getAbsolutePath());
                                }
                            });
                        }else if (deletedFilePathListener!=null){
                            deletedFilePathListener.onCall(file.getAbsolutePath());
                        }
                }
            }
        }
    }

    /**
     * Plain clearing reports nothing, the listener form reports each deleted path, and the cached
     * form starts media scans instead.
     */
    public static void clearMediaType(final Context context,int mediaType){
        clearMediaTypeFiles(context,mediaType,false,null);
    }
    public static void clearMediaType(final Context context,int mediaType, ResultCallback<String> deletedFilePathListener){
        clearMediaTypeFiles(context,mediaType,false,deletedFilePathListener);
    }

    public static void clearMediaTypeCached(final Context context,int mediaType){
        clearMediaTypeFiles(context,mediaType,true,null);
    }

    public static void clearMediaTypeFiles(final Context context,int mediaType, boolean isCache, ResultCallback<String> deletedFilePathListener){
        // Only the image type selects Pictures; every other mediaType value selects Movies, so
        // this method never clears Music.
        File mediaFolder = context.getExternalFilesDir(mediaType== MediaTypes.ofImage()? Environment.DIRECTORY_PICTURES:Environment.DIRECTORY_MOVIES);
        if (mediaFolder != null) {
            File[] mediaFiles = mediaFolder.listFiles();
            if (mediaFiles != null){
                for (final File file:mediaFiles) {
                    if(file.isFile()&&file.delete()){
                        if(isCache){
                            CameraLauncher.execute(new Runnable() {
                                @Override
                                public void run() {
                                    new MediaScanner(context,file.getAbsolutePath());
                                }
                            });
                        }else if (deletedFilePathListener!=null){
                            deletedFilePathListener.onCall(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    public static void clearDirectory(String directoryPath){
        clearDirectory(directoryPath,null);
    }

    /**
     * Accepts any path: if it is missing or is not a directory, listFiles returns null and nothing
     * happens. There is no cache mode here, so deleted paths go only to the listener.
     */
    public static void clearDirectory(String directoryPath, ResultCallback<String> deletedFilePathListener){
        File folder = new File(directoryPath);
        File[] files = folder.listFiles();
        if (files != null){
            for (File file:files) {
                if(file.isFile()&&file.delete()){
                    if (deletedFilePathListener!=null)
                        deletedFilePathListener.onCall(file.getAbsolutePath());
                }
            }
        }
    }


}
