package com.talvirel.module_core.post.data.response;

import annotations.Nullable2;

import androidx.annotation.Keep;

@Keep
public final class CoreBaseLocationResponse<T> {

    /**
     * Stores every argument as given, with no checks; a null message, request_id, count or data
     * stays null.
     */
    public CoreBaseLocationResponse(int status, @Nullable2 String message, @Nullable2 String request_id, @Nullable2 String count, @Nullable2 T data) {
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

    @Nullable2
    private String message;

    @Nullable2
    private String request_id;

    @Nullable2
    private String count;

    @Nullable2
    private T data;

    /**
     * Only status 0 is success; any other value, negative ones included, is a failure. Data may
     * still be null on success.
     */
    public final boolean isSuccess() {
        return this.status == 0;
    }

    @Nullable2
    public final String getCount() {
        return this.count;
    }

    public final void setCount(@Nullable2 String count) {
        this.count = count;
    }

    @Nullable2
    public final T getData() {
        return this.data;
    }

    public final void setData(@Nullable2 T data) {
        this.data = data;
    }

    @Nullable2
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable2 String message) {
        this.message = message;
    }

    @Nullable2
    public final String getRequest_id() {
        return this.request_id;
    }

    public final void setRequest_id(@Nullable2 String request_id) {
        this.request_id = request_id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
