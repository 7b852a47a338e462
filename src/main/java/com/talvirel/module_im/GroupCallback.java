package com.talvirel.module_im;

import androidx.annotation.NonNull;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

/**
 * 群组回调接口
 * @deprecated 使用suspend函数替代
 */
@Deprecated(message = "使用suspend函数替代",
        replaceWith = @ReplaceWith(expression = "suspend函数", imports = {}))
public interface GroupCallback {
    /**
     * 操作完成
     */
    void onFinished(boolean success);

    /**
     * 操作错误
     */
    void onError(int errorCode, @NonNull String errorMsg);
}
