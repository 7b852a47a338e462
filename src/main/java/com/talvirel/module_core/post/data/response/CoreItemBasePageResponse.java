package com.talvirel.module_core.post.data.response;

import annotations.Nullable2;

import androidx.annotation.Keep;

import com.renvator.module_common.data.response.BasePageResponse;

/**
 * 分页基础类
 */
@Keep
public final class CoreItemBasePageResponse<T> extends BasePageResponse<T> {

    /**
     * Same layout as the follow-item page response, but extra here is a
     * CoreItemActionExtraResponse.
     */
    @Nullable2
    private CoreItemActionExtraResponse extra;

    @Nullable2
    public final CoreItemActionExtraResponse getExtra() {
        return extra;
    }

    public final void setExtra(@Nullable2 CoreItemActionExtraResponse extra) {
        this.extra = extra;
    }
}
