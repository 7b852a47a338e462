package com.talvirel.module_im;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.ReplaceWith;
import kotlin.Deprecated;

/**
 * 获取群成员回调接口
 *
 * @deprecated 使用suspend函数替代
 */
@Deprecated(message = "使用suspend函数替代",
        replaceWith = @ReplaceWith(expression = "suspend函数", imports = {}))
public interface GroupMembersCallback {
    /**
     * 获取成功
     *
     * @param members    成员列表
     * @param hasNextPage 是否有下一页
     */
    void onMembersLoaded(@NonNull List<GroupMemberInfo> members, boolean hasNextPage);

    /**
     * 获取失败
     */
    void onError(int errorCode, @NonNull String errorMsg);
}
