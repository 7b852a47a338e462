package com.talvirel.module_core.recommend.data.response;

import annotations.NonNull2;
import annotations.Nullable2;

import androidx.annotation.Keep;

import java.util.List;

import app.banner.Banner2;

/**
 * Keep stops the shrinker from removing or renaming this class and its members.
 */
@Keep
public final class CoreTopicResponse implements Banner2 {

    @Nullable2
    private List<TopicInfoResponse> list;

    @Nullable2
    public final List<TopicInfoResponse> getList() {
        return this.list;
    }

    public final void setList(@Nullable2 List<TopicInfoResponse> list) {
        this.list = list;
    }

    @NonNull2
    @Override
    public String getXBannerTitle() {
        // Both banner accessors return empty values; the topic list is the only content this type
        // carries.
        return "";
    }

    @NonNull2
    @Override
    public Object getXBannerUrl() {
        return "";
    }
}
