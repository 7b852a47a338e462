/*
 * Holds one server reply as a status code, an optional message and an optional typed payload, each
 * set after no-argument construction.
 */
package com.renvator.library_basics.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.Keep;

/**
 * 默认返回数据格式
 */
@Keep
public final class BaseBasicResponse<T> {

    /**
     * Defaults to 1, so a reply whose code is never set is not a success.
     */
    private int code = 1;
    @Nullable
    private String msg;
    @Nullable
    private T data;

    public BaseBasicResponse() {
    }

    public final boolean isSuccess() {
        // Only code 0 counts; msg and data are ignored.
        return code == 0;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final String getMsg() {
        return msg;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    @Nullable
    public final T getData() {
        return data;
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    @Override
    @NonNull
    public String toString() {
        return "BaseResponse{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
