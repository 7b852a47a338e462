/*
 * Extends the shared paged response of T items with one nullable CoreFollowItemExtraResponse
 * extra, read and replaced through a plain getter and setter; paging data stays in the parent.
 */
package com.talvirel.module_core.post.data.response;

import androidx.annotation.Nullable;

import androidx.annotation.Keep;

import com.renvator.module_common.data.response.BasePageResponse;

/**
 * 分页基础类
 */
@Keep
public final class CoreFollowItemBasePageResponse<T> extends BasePageResponse<T> {
    @Nullable
    private CoreFollowItemExtraResponse extra;


    @Nullable
    public final CoreFollowItemExtraResponse getExtra() {
        return extra;
    }

    public final void setExtra(@Nullable CoreFollowItemExtraResponse extra) {
        this.extra = extra;
    }

}
