/*
 * Response holder for a nullable list of topics that also implements BannerInfo, so it can be
 * passed where banner entries are expected.
 */
package com.talvirel.module_core.recommend.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.Keep;

import java.util.List;

import app.banner.BannerInfo;

@Keep
public final class CoreTopicResponse implements BannerInfo {

    @Nullable
    private List<TopicInfoResponse> list;

    @Nullable
    public final List<TopicInfoResponse> getList() {
        return this.list;
    }

    public final void setList(@Nullable List<TopicInfoResponse> list) {
        this.list = list;
    }

    /**
     * Banner title and URL are both empty strings; the topic list carries the real content.
     */
    @NonNull
    @Override
    public String getXBannerTitle() {
        return "";
    }

    @NonNull
    @Override
    public Object getXBannerUrl() {
        return "";
    }
}
