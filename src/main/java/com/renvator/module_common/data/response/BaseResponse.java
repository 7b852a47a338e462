/*
 * Generic envelope for a server reply that holds an integer status code, a nullable payload of
 * type T and a nullable message. isSuccess treats only code 0 as success, and toString renders all
 * three fields in one line.
 */
package com.renvator.module_common.data.response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

@Keep
@StabilityInferred(parameters = 0)
public final class BaseResponse<T> {
    public static final int $stable = 8;
    /**
     * Defaults to 1 rather than 0, so a fresh instance whose code is never set reports isSuccess()
     * as false.
     */
    private int code = 1;

    @Nullable
    private T data;

    @Nullable
    private String msg;

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    /**
     * Checks only the code; a successful response can still have null data, so callers must
     * null-check getData().
     */
    public final boolean isSuccess() {
        return this.code == 0;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    @Override
    @NotNull
    public String toString() {
        return "BaseResponse{code='" + this.code + "', msg='" + this.msg + "', data=" + this.data + '}';
    }
}
