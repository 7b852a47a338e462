/*
 * Wraps one server reply as an int status, an optional message, request id and count, and a
 * payload of type T. The constructor fills all five fields, and the getters and setters read or
 * replace them later. isSuccess reduces the reply to one status check.
 */
package com.talvirel.module_core.post.data.response;

import androidx.annotation.Nullable;

import androidx.annotation.Keep;

@Keep
public final class CoreBaseLocationResponse<T> {

    /**
     * Only status is primitive and so always set; every other argument may be null, as for a reply
     * without data.
     */
    public CoreBaseLocationResponse(int status, @Nullable String message, @Nullable String request_id, @Nullable String count, @Nullable T data) {
        this.status = status;
        this.message = message;
        this.request_id = request_id;
        this.count = count;
        this.data = data;
    }

    /**
     * 当前状态码 0:请求成功
     */
    private int status;

    @Nullable
    private String message;

    @Nullable
    private String request_id;

    @Nullable
    private String count;

    @Nullable
    private T data;

    /**
     * Judges status alone: 0 yields true, and any other value such as 1 or -1 yields false,
     * whatever message or data hold.
     */
    public final boolean isSuccess() {
        return this.status == 0;
    }

    @Nullable
    public final String getCount() {
        return this.count;
    }

    public final void setCount(@Nullable String count) {
        this.count = count;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getRequest_id() {
        return this.request_id;
    }

    public final void setRequest_id(@Nullable String request_id) {
        this.request_id = request_id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
