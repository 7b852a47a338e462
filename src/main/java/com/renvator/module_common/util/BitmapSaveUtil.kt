/*
 * Saves, captures, loads, measures and compresses bitmaps. saveBitmap picks the MediaStore path on
 * Android 10 and newer and the public Pictures folder below it. captureView draws a view into a
 * new bitmap, and loadNetworkBitmap fetches one through Glide. The size helpers report either
 * allocated memory or encoded byte length. compressImageFile and cacheVideoCover shrink images
 * toward MAX_FILE_SIZE. compressBitmap and compressWithLuban suspend until the Luban listener,
 * LubanCallback, resumes them.
 */
package com.renvator.module_common.util

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.core.graphics.createBitmap
import app.common.CommonApplication
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renvator.module_common.cdn.ResourceGlideUrl
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object BitmapSaveUtil {
    fun saveToMediaStore(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        mimeType: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Boolean {
        // The row is inserted with IS_PENDING set to 1 so other apps cannot see it until the bytes
        // are written; the flag is then cleared with a second update.
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // insert returns null when the provider refuses the row, and in that case nothing is
        // written and the result is false.
        val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return if (imageUri != null) {
            try {
                resolver.openOutputStream(imageUri)?.use { out ->
                    bitmap.compress(format, 100, out)
                }
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(imageUri, values, null, null)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                // Clean up if failed
                resolver.delete(imageUri, null, null)
                false
            }
        } else {
            false
        }
    }

    /**
     * Writes the file straight into the public Pictures directory, then registers it with a DATA
     * row and a media-scan broadcast so it shows up in the gallery.
     */
    fun saveToPictures(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        mimeType: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Boolean {
        // Compatible for < Android 10
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName)
        // The insert result is not checked, so true means only that the file was written without
        // an exception.
        return try {
            FileOutputStream(file).use { out ->
                bitmap.compress(format, 100, out)
            }
            // Insert into the media store so it appears in gallery
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DATA, file.absolutePath)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                }
            )
            // Broadcast to notify system
            context.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * With the defaults, the name becomes "IMG_<millis>.jpg" with type image/jpeg and JPEG at
     * quality 100. isPng = true gives ".png", image/png and PNG instead.
     */
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        fileName: String = "IMG_${System.currentTimeMillis()}",
        isPng: Boolean = false
    ): Boolean {
        val ext = if (isPng) "png" else "jpg"
        val mimeType = if (isPng) "image/png" else "image/jpeg"
        val format = if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        
        val fullName = "$fileName.$ext"
        // RELATIVE_PATH and IS_PENDING, used by saveToMediaStore, exist from API 29, which is why
        // the Q check picks the branch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(context, bitmap, fullName, mimeType, format)
        } else {
            saveToPictures(context, bitmap, fullName, mimeType, format)
        }
    }

    /**
     * 保存View
     */
    fun saveViewAsImage(targetView: View, isShowTips: Boolean = true,fileName:String?=null): String? {
        // A null or empty name falls back to DEFAULT_FILE_PREFIX, and the current millis are
        // appended with no separator, for example "common_save_image<millis>".
        val realFileName = if(fileName.isNullOrEmpty()) DEFAULT_FILE_PREFIX else fileName
        val bitmap = ImageUtils.view2Bitmap(targetView)
        if (bitmap!=null) {
            // The result counts as a success only when ImageUtils returns a file that exists on
            // disk. The success message is logged whether or not isShowTips is set.
            val file = ImageUtils.save2Album(bitmap, "$realFileName${System.currentTimeMillis()}", Bitmap.CompressFormat.PNG)
            if (file != null && file.exists()) {
                LogUtils.logString("保存成功")
                return file.getPath()
            }
            // isShowTips only gates the failure messages.
            if (isShowTips) {
                LogUtils.logString("保存失败")
            }
        }else{
            if (isShowTips) {
                LogUtils.logString("保存失败")
            }
        }
        return null
    }

    /**
     * 将指定的View绘制成一张Bitmap并返回
     */
    fun captureView(view: View?, color: Int? = Color.WHITE): Bitmap? {
        if (view == null) {
            return null
        }
        // UNSPECIFIED lets the view take its own preferred size whatever its parent allows. The
        // following layout call places it at the origin, so it can be drawn even if it was never
        // attached.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // A view that measures 0 in either dimension makes bitmap creation throw.
        val bm = createBitmap(view.measuredWidth, view.measuredHeight)
        val canvas = Canvas(bm)
        // The default is opaque white. The color stays set on the view after the capture, and
        // null keeps the existing background.
        if (color != null) {
            view.setBackgroundColor(color)
        }
        view.draw(canvas)
        return bm
    }

    /**
     * 获取网络图片的Bitmap（Glide 实现）
     */
    suspend fun loadNetworkBitmap(url: String?): Bitmap? = suspendCoroutine { cont ->
        try {
            // Null, blank or non-http input resumes with null at once. The prefix check accepts
            // https as well.
            if (url.isNullOrBlank() || !url.startsWith("http")) {
                cont.resume(null)
                return@suspendCoroutine
            }

            val glideUrl = ResourceGlideUrl(url)

            var bitmap: Bitmap? = null
            // 方法1：先尝试直接加载（可能命中缓存）
            bitmap = Glide.with(CommonApplication.context)
                .asBitmap()
                .load(glideUrl)
                .submit()
                .get()

            // A null or recycled cached result triggers a second request that skips both the
            // memory and disk caches, forcing a fresh download.
            if (bitmap == null || bitmap.isRecycled) {
                bitmap = Glide.with(CommonApplication.context)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(glideUrl)
                    .submit()
                    .get()
            }

            cont.resume(if (bitmap != null && !bitmap.isRecycled) bitmap else null)
        } catch (e: Exception) {
            Log.e("BitmapSaveUtil", "getBitmapFromNet: error", e)
            e.printStackTrace()
            cont.resume(null)
        }
    }

    /**
     * 获取 Bitmap 内存大小（字节）
     */
    fun getAllocationSize(bitmap: Bitmap?): Long {
        // Null or recycled bitmaps count as 0 bytes, and every size helper below relies on this.
        if (bitmap == null || bitmap.isRecycled) return 0L
        return bitmap.allocationByteCount.toLong()
    }

    /**
     * 格式化 Bitmap 占用内存大小
     */
    @SuppressLint("DefaultLocale")
    fun formatAllocationSize(bitmap: Bitmap?): String {
        val size = getAllocationSize(bitmap)
        if (size == 0L) return "0 B"

        // For example, 1536 bytes gives "1.50 KB" and 2097152 bytes gives "2.00 MB".
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> String.format("%.2f KB", size / 1024.0)
            else -> String.format("%.2f MB", size / (1024.0 * 1024.0))
        }
    }

    /**
     * 获取字节流大小
     */
    fun getByteSize(bitmap: Bitmap?): Long {
        // This is the length of the encoded bytes, which is usually far smaller than
        // allocationByteCount for the same bitmap.
        return if (bitmap == null || bitmap.isRecycled) 0L else ImageUtils.bitmap2Bytes(bitmap)?.size?.toLong() ?: 0L
    }

    /**
     * 格式化 Bitmap 字节流大小
     */
    @SuppressLint("DefaultLocale")
    fun formatBitmapSize(bitmap: Bitmap?): String {
        val byteSize = getByteSize(bitmap)
        if (byteSize == 0L) return "0 B"

        return when {
            byteSize < 1024 -> "$byteSize B"
            byteSize < 1024 * 1024 -> String.format("%.2f KB", byteSize / 1024.0)
            // The GB branch is taken only from 1073741824 bytes, which still fits in an Int.
            byteSize < 1024 * 1024 * 1024 -> String.format("%.2f MB", byteSize / (1024.0 * 1024.0))
            else -> String.format("%.2f GB", byteSize / (1024.0 * 1024.0 * 1024.0))
        }
    }

    /**
     * 格式化 Bitmap 占用内存大小（返回 MB）
     */
    @SuppressLint("DefaultLocale")
    fun formatSizeMb(bitmap: Bitmap?): String {
        // There is no zero shortcut, so a null bitmap yields "0.00 MB". 524288 bytes gives "0.50
        // MB".
        val size = getAllocationSize(bitmap)
        return String.format("%.2f MB", size / (1024.0 * 1024.0))
    }

    /**
     * 格式化 Bitmap 占用内存大小（返回 KB）
     */
    @SuppressLint("DefaultLocale")
    fun formatSizeKb(bitmap: Bitmap?): String {
        val size = getAllocationSize(bitmap)
        return String.format("%.2f KB", size / 1024.0)
    }

    /**
     * 压缩图片文件，如果超过阈值（500KB），则保存到缓存目录并返回新路径
     */
    fun compressImageFile(context: Context, path: String): String {
        try {
            val file = File(path)
            // Files up to 512000 bytes are returned untouched. A missing file reports length 0 and
            // so also returns the original path.
            if (file.length() <= MAX_FILE_SIZE) {
                return path
            }

            // If decoding fails, the !! throws, the catch swallows it, and the original path is
            // returned.
            val bitmap = BitmapFactory.decodeFile(path)
            val newPath = cacheVideoCover(context, bitmap!!)
            
            // 压缩失败时沿用原路径
            return newPath ?: path
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Re-encodes the bitmap as JPEG into the external cache directory and returns the absolute
     * path, or null on any exception.
     */
    fun cacheVideoCover(context: Context, bitmap: Bitmap): String? {
        try {
            val fileName = "video_cover_${System.currentTimeMillis()}.png"
            val file = File(context.externalCacheDir, fileName)

            val outputStream = ByteArrayOutputStream()
            var quality = 55

            // The qualities tried are 55, 45, 35, 25 and 15 at most. The loop stops once the
            // output is within MAX_FILE_SIZE or the next quality would be 5.
            do {
                outputStream.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                Log.d("BitmapSaveUtil", "compress: $quality, ${outputStream.size()}")
                quality -= 10
            } while (outputStream.size() > MAX_FILE_SIZE && quality > 5)

            // The last encoding is written whether or not it reached the size limit.
            FileOutputStream(file).use { fos ->
                fos.write(outputStream.toByteArray())
                fos.flush()
            }
            
            Log.d("BitmapSaveUtil", "Cache Cover Success: Final size=${file.length() / 1024}KB, Quality=$quality")
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the decoded Luban output, or the input bitmap unchanged when compression or decoding
     * fails. Its default threshold is 500, not the 100 of compressWithLuban.
     */
    suspend fun compressBitmap(context: Context, bitmap: Bitmap, ignoreSize: Int = 500): Bitmap {
        val filePath = compressWithLuban(context, bitmap, ignoreSize)
        if (filePath != null) {
            try {
                val compressedBitmap = BitmapFactory.decodeFile(filePath)
                if (compressedBitmap != null) {
                    return compressedBitmap
                }
            } catch (e: Exception) {
                Log.e("BitmapSaveUtil", "Failed to decode compressed file", e)
            }
        }
        return bitmap
    }

    /**
     * 使用 Luban 压缩图片
     */
    suspend fun compressWithLuban(context: Context, bitmap: Bitmap, ignoreSize: Int = 100): String? =
        suspendCoroutine { cont ->
            try {
                // 先将 Bitmap 保存为临时文件
                val tempFile = File(context.cacheDir, "temp_compress_${System.currentTimeMillis()}.jpg")
                // Luban works on files, so the bitmap is first written as a full-quality JPEG into
                // cacheDir. LubanCallback removes that file afterwards.
                FileOutputStream(tempFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }

                // launch runs asynchronously, and the coroutine stays suspended until
                // LubanCallback resumes it exactly once.
                Luban.with(context)
                    .load(tempFile)
                    .ignoreBy(ignoreSize) // 忽略小于该大小的图片
                    .setCompressListener(LubanCallback(tempFile, cont))
                    .launch()
            } catch (e: Exception) {
                Log.e("BitmapSaveUtil", "compressBitmapWithLuban error", e)
                cont.resume(null)
            }
        }

    /**
     * Resumes the suspended compressWithLuban call with the compressed path or null. Both outcomes
     * delete the temporary source file, unless it is itself the returned result.
     */
    private class LubanCallback(
        private val file: File,
        private val cont: Continuation<String?>
    ) : OnCompressListener {
        override fun onStart() {
            Log.d("BitmapSaveUtil", "Luban compression started")
        }

        /**
         * When the input is below the ignoreBy size, Luban can hand back the temp file itself. The
         * path comparison keeps it on disk in that case, because it becomes the returned result.
         */
        override fun onSuccess(index: Int, compressFile: File?) {
            if (compressFile?.absolutePath != file.absolutePath) file.delete()
            if (compressFile != null && compressFile.exists()) {
                Log.d(
                    "BitmapSaveUtil",
                    "Luban compression success: ${compressFile.absolutePath}, size: ${compressFile.length() / 1024}KB"
                )
                cont.resume(compressFile.absolutePath)
            } else {
                Log.e("BitmapSaveUtil", "Luban compression failed: compressed file is null or not exists")
                cont.resume(null)
            }
        }

        /**
         * On error the temp source is always deleted and the caller gets null.
         */
        override fun onError(index: Int, e: Throwable?) {
            file.delete()
            Log.e("BitmapSaveUtil", "Luban compression error", e)
            cont.resume(null)
        }
    }

    /**
     * 512000 bytes. This is the threshold in compressImageFile and the target in cacheVideoCover.
     */
    const val MAX_FILE_SIZE = 500 * 1024 // 500KB
    const val DEFAULT_FILE_PREFIX = "common_save_image"
    const val TAG = "BitmapSaveUtil"
}
