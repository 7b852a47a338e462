/*
 * Carries the parameters of one paged request: a page token and size, a child count, root, router
 * comment and item ids, and an optional nested CorePostReq. Every field is boxed or a reference
 * and starts null, so a caller sets only what a given request needs.
 */
package com.talvirel.module_core.post.data.response.common;

import androidx.annotation.Nullable;

import androidx.annotation.Keep;

@Keep
public final class CoreCommonReqParams {
    @Nullable
    private String pageToken ;

    /**
     * Boxed, so an unset size stays null and is distinct from an explicit 0.
     */
    @Nullable
    private Integer pageSize ;

    @Nullable
    private Integer childCount ;

    @Nullable
    private String rootId ;

    @Nullable
    private String routerCommentId ;

    @Nullable
    private String itemId ;

    @Nullable
    private CorePostReq post ;


    @Nullable
    public final Integer getChildCount() {
        return this.childCount;
    }

    public final void setChildCount(@Nullable Integer childCount) {
        this.childCount = childCount;
    }

    @Nullable
    public final String getItemId() {
        return this.itemId;
    }

    public final void setItemId(@Nullable String itemId) {
        this.itemId = itemId;
    }

    @Nullable
    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Nullable
    public final String getPageToken() {
        return this.pageToken;
    }

    /**
     * Takes the token as given; nothing here derives it from a previous page.
     */
    public final void setPageToken(@Nullable String pageToken) {
        this.pageToken = pageToken;
    }

    @Nullable
    public final CorePostReq getPost() {
        return this.post;
    }

    /**
     * Stores the CorePostReq itself, so later edits to that object also show in this request.
     */
    public final void setPost(@Nullable CorePostReq post) {
        this.post = post;
    }

    @Nullable
    public final String getRootId() {
        return this.rootId;
    }

    public final void setRootId(@Nullable String rootId) {
        this.rootId = rootId;
    }

    @Nullable
    public final String getRouterCommentId() {
        return this.routerCommentId;
    }

    public final void setRouterCommentId(@Nullable String routerCommentId) {
        this.routerCommentId = routerCommentId;
    }
}
