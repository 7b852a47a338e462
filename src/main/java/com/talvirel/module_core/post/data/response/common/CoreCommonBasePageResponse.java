/*
 * Extends the shared paged response of T items with one nullable CoreCommonExtraResponse extra,
 * read and replaced through a plain getter and setter; paging data stays in the parent.
 */
package com.talvirel.module_core.post.data.response.common;

import androidx.annotation.Nullable;

import androidx.annotation.Keep;

import com.renvator.module_common.data.response.BasePageResponse;

/**
 * 分页基础类
 */
@Keep
public final class CoreCommonBasePageResponse<T> extends BasePageResponse<T> {
    @Nullable
    private CoreCommonExtraResponse extra;


    @Nullable
    public final CoreCommonExtraResponse getExtra() {
        return extra;
    }

    public final void setExtra(@Nullable CoreCommonExtraResponse extra) {
        this.extra = extra;
    }

}
