/*
 * Extends the shared paged response of T items with one nullable CoreItemActionExtraResponse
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
public final class CoreItemBasePageResponse<T> extends BasePageResponse<T> {

    @Nullable
    private CoreItemActionExtraResponse extra;

    @Nullable
    public final CoreItemActionExtraResponse getExtra() {
        return extra;
    }

    public final void setExtra(@Nullable CoreItemActionExtraResponse extra) {
        this.extra = extra;
    }
}
