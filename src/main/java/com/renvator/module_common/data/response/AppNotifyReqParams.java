/*
 * Mutable holder of five nullable Boolean flags with plain getters and setters and no validation.
 * Because the fields are boxed Booleans, each flag has three states: true, false, or null when
 * never set. A reader must therefore handle null instead of unboxing directly.
 */
package com.renvator.module_common.data.response;

import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AppNotifyReqParams {
    public static final int $stable = 8;

    /**
     * Starts as null, not false; unboxing getAddFollow() into a boolean before any set throws
     * NullPointerException.
     */
    @Nullable
    private Boolean addFollow;

    @Nullable
    private Boolean clickMe;

    @Nullable
    private Boolean collectMy;

    @Nullable
    private Boolean commentReply;

    @Nullable
    private Boolean upvote;

    @Nullable
    public final Boolean getAddFollow() {
        return this.addFollow;
    }

    @Nullable
    public final Boolean getClickMe() {
        return this.clickMe;
    }

    @Nullable
    public final Boolean getCollectMy() {
        return this.collectMy;
    }

    @Nullable
    public final Boolean getCommentReply() {
        return this.commentReply;
    }

    @Nullable
    public final Boolean getUpvote() {
        return this.upvote;
    }

    /**
     * Accepts null, which returns the flag to its unset state.
     */
    public final void setAddFollow(@Nullable Boolean addFollow) {
        this.addFollow = addFollow;
    }

    public final void setClickMe(@Nullable Boolean clickMe) {
        this.clickMe = clickMe;
    }

    public final void setCollectMy(@Nullable Boolean collectMy) {
        this.collectMy = collectMy;
    }

    public final void setCommentReply(@Nullable Boolean commentReply) {
        this.commentReply = commentReply;
    }

    public final void setUpvote(@Nullable Boolean upvote) {
        this.upvote = upvote;
    }
}
