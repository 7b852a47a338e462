/*
 * Mutable holder of privacy settings: seven nullable Boolean flags and one nullable String,
 * privateMessage. It has only getters and setters, with no validation or defaults. Every field
 * starts as null, meaning not set, so a caller can fill in only some of the fields and leave the
 * rest null.
 */
package com.renvator.module_common.data.response;

import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UserPrivacyReqParams {
    public static final int $stable = 8;

    /**
     * Null until setMyCircle is called; unboxing the getter result without a null check throws
     * NullPointerException.
     */
    @Nullable
    private Boolean myCircle;

    @Nullable
    private Boolean myCollect;

    @Nullable
    private Boolean myComment;

    @Nullable
    private Boolean myFansList;

    @Nullable
    private Boolean myFollowList;

    @Nullable
    private Boolean myLike;

    @Nullable
    private Boolean mySchool;

    /**
     * Unlike the other fields, this one is a String, not a Boolean, so it can hold more than two
     * values; this class does not restrict which.
     */
    @Nullable
    private String privateMessage;

    @Nullable
    public final Boolean getMyCircle() {
        return this.myCircle;
    }

    @Nullable
    public final Boolean getMyCollect() {
        return this.myCollect;
    }

    @Nullable
    public final Boolean getMyComment() {
        return this.myComment;
    }

    @Nullable
    public final Boolean getMyFansList() {
        return this.myFansList;
    }

    @Nullable
    public final Boolean getMyFollowList() {
        return this.myFollowList;
    }

    @Nullable
    public final Boolean getMyLike() {
        return this.myLike;
    }

    @Nullable
    public final Boolean getMySchool() {
        return this.mySchool;
    }

    @Nullable
    public final String getPrivateMessage() {
        return this.privateMessage;
    }

    public final void setMyCircle(@Nullable Boolean myCircle) {
        this.myCircle = myCircle;
    }

    public final void setMyCollect(@Nullable Boolean myCollect) {
        this.myCollect = myCollect;
    }

    public final void setMyComment(@Nullable Boolean myComment) {
        this.myComment = myComment;
    }

    public final void setMyFansList(@Nullable Boolean myFansList) {
        this.myFansList = myFansList;
    }

    public final void setMyFollowList(@Nullable Boolean myFollowList) {
        this.myFollowList = myFollowList;
    }

    public final void setMyLike(@Nullable Boolean myLike) {
        this.myLike = myLike;
    }

    public final void setMySchool(@Nullable Boolean mySchool) {
        this.mySchool = mySchool;
    }

    /**
     * Stores the string exactly as given, including null or empty, without trimming.
     */
    public final void setPrivateMessage(@Nullable String privateMessage) {
        this.privateMessage = privateMessage;
    }
}
