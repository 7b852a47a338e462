package com.talvirel.module_im;

import annotations.NonNull2;

import deprecation.ReplacementHint;
import deprecation.ObsoleteNotice;

/**
 * 群组操作回调接口
 *
 * @deprecated 使用suspend函数替代
 */
@ObsoleteNotice(message = "使用suspend函数替代",
        replaceWith = @ReplacementHint(expression = "suspend函数", imports = {}))
public interface GroupActionCallback {
    /**
     * 操作成功
     */
    void onSuccess();

    /**
     * 操作失败
     */
    void onError(int errorCode, @NonNull2 String errorMsg);
}
