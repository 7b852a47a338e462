/*
 * Copies plain text to the system clipboard, with an optional toast, and reads the first clip item
 * back as a string.
 */
package com.renvator.module_common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 剪贴板工具类
 * 提供复制文本到剪贴板的常用功能
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪贴板
     * @param context 上下文
     * @param text 要复制的文本内容
     * @param showToast 是否显示复制成功的提示
     */
    public static void copyText(Context context, String text, boolean showToast) {
        // A null context or text makes the call do nothing, so nothing is copied and no toast
        // shows.
        if (context == null || text == null) {
            return;
        }
        
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copied_text", text);
        // If the clipboard service is unavailable, the clip is dropped and the toast is skipped as
        // well, so the toast only appears after setPrimaryClip.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (showToast) {
                Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取剪贴板文本内容
     * @param context 上下文
     * @return 剪贴板文本，如果为空或解析失败返回null
     */
    public static String getClipboardText(Context context) {
        if (context == null) {
            return null;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first item is read; getText returns null for items that hold only a URI
                // or an intent, so those clips yield null.
                CharSequence text = clipData.getItemAt(0).getText();
                return text != null ? text.toString() : null;
            }
        }
        return null;
    }
}
