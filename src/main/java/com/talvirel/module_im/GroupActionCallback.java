package com.talvirel.module_im;

import androidx.annotation.NonNull;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

/**
 * 群组操作回调接口
 *
 * @deprecated 使用suspend函数替代
 */
@Deprecated(message = "使用suspend函数替代",
        replaceWith = @ReplaceWith(expression = "suspend函数", imports = {}))
public interface GroupActionCallback {
    /**
     * 操作成功
     */
    void onSuccess();

    /**
     * 操作失败
     */
    void onError(int errorCode, @NonNull String errorMsg);
}
