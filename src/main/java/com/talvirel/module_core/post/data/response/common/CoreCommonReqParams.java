package com.talvirel.module_core.post.data.response.common;

import annotations.Nullable2;

import androidx.annotation.Keep;

/**
 * Paging and lookup parameters. Every field is boxed and starts null, so an unset value stays
 * distinguishable from 0 or an empty string.
 */
@Keep
public final class CoreCommonReqParams {
    @Nullable2
    private String pageToken ;

    @Nullable2
    private Integer pageSize ;

    /**
     * Boxed so null means not given; unboxing a null childCount or pageSize into int throws
     * NullPointerException.
     */
    @Nullable2
    private Integer childCount ;

    @Nullable2
    private String rootId ;

    @Nullable2
    private String routerCommentId ;

    @Nullable2
    private String itemId ;

    /**
     * Nested post; CorePostReq starts with its own defaults, such as public visibility and 0.0
     * coordinates.
     */
    @Nullable2
    private CorePostReq post ;


    @Nullable2
    public final Integer getChildCount() {
        return this.childCount;
    }

    public final void setChildCount(@Nullable2 Integer childCount) {
        this.childCount = childCount;
    }

    @Nullable2
    public final String getItemId() {
        return this.itemId;
    }

    public final void setItemId(@Nullable2 String itemId) {
        this.itemId = itemId;
    }

    @Nullable2
    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(@Nullable2 Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Nullable2
    public final String getPageToken() {
        return this.pageToken;
    }

    public final void setPageToken(@Nullable2 String pageToken) {
        this.pageToken = pageToken;
    }

    @Nullable2
    public final CorePostReq getPost() {
        return this.post;
    }

    public final void setPost(@Nullable2 CorePostReq post) {
        this.post = post;
    }

    @Nullable2
    public final String getRootId() {
        return this.rootId;
    }

    public final void setRootId(@Nullable2 String rootId) {
        this.rootId = rootId;
    }

    @Nullable2
    public final String getRouterCommentId() {
        return this.routerCommentId;
    }

    public final void setRouterCommentId(@Nullable2 String routerCommentId) {
        this.routerCommentId = routerCommentId;
    }
}
