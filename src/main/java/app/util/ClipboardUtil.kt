/*
 * Wraps the system ClipboardManager to write plain text, read back the first item's text, and
 * check whether a text clip exists. Each call gets the clipboard service from the given context.
 * readText can skip a clip whose description label equals a label the caller passes in, and
 * readDefaultText uses this to ignore text that copyText wrote under defaultLabel.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log

/**
 * 统一封装系统剪贴板的读写能力。
 */
object ClipboardUtil {

    /** 默认标签，用于写入剪贴板 */
    const val defaultLabel = "bujuan"

    /** 将文本写入剪贴板。 */
    fun copyText(context: Context, text: String, label: String = defaultLabel) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /** 清空剪贴板内容，实际通过写入空标签和空字符串实现。 */
    fun clear(context: Context) {
        copyText(context, "", "")
    }

    /**
     * 读取剪贴板文本。
     *
     * @param ignoreLabel 若与当前剪贴板 label 匹配则忽略。
     */
    fun readText(context: Context, ignoreLabel: String? = null): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // When there is no primary clip, the method returns null before it logs anything.
        val clip = clipboard.primaryClip ?: return null
        val currentLabel = clip.description?.label
        val desc = clip.description
        val count = clip.itemCount
        Log.d(TAG, "get: des=$desc, label=$currentLabel, count=$count")
        // A matching label returns null even when the clip holds text.
        if (ignoreLabel != null && ignoreLabel == currentLabel) return null

        // Only the first item is read. Its text becomes a String, or null when that item carries
        // no text.
        if (count > 0) {
            val item = clip.getItemAt(0)
            return item?.text?.toString()
        }
        return null
    }

    /** 读取剪贴板文本，忽略以默认标签写入的内容。 */
    fun readDefaultText(context: Context): String? {
        return readText(context, ignoreLabel = defaultLabel)
    }

    /** 是否存在文本剪贴板。 */
    fun hasTextClip(context: Context): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // True only when a primary clip exists and its description declares a text MIME type such
        // as text/plain. A null description counts as false.
        return clipboard.hasPrimaryClip() && (clipboard.primaryClipDescription?.hasMimeType("text/*") == true)
    }

    private const val TAG = "ClipboardUtil"
}
