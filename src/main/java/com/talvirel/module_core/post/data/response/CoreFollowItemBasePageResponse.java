package com.talvirel.module_core.post.data.response;

import annotations.Nullable2;

import androidx.annotation.Keep;

import com.renvator.module_common.data.response.BasePageResponse;

/**
 * 分页基础类
 */
@Keep
public final class CoreFollowItemBasePageResponse<T> extends BasePageResponse<T> {
    /**
     * Page-level extra block next to the list inherited from BasePageResponse; it may be null, so
     * check before use.
     */
    @Nullable2
    private CoreFollowItemExtraResponse extra;


    @Nullable2
    public final CoreFollowItemExtraResponse getExtra() {
        return extra;
    }

    public final void setExtra(@Nullable2 CoreFollowItemExtraResponse extra) {
        this.extra = extra;
    }

}
