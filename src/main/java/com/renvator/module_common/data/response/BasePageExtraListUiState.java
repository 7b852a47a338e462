/*
 * Generic page response that adds a nullable extra string to whatever BasePageResponse carries for
 * type T.
 */
package com.renvator.module_common.data.response;

import org.jetbrains.annotations.Nullable;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

@Keep
@StabilityInferred(parameters = 0)
public final class BasePageExtraListUiState<T> extends BasePageResponse<T> {
    public static final int $stable = 8;
    /**
     * This class has no setter for this field, and the constructor leaves it null.
     */
    @Nullable
    private String extra;

    public BasePageExtraListUiState() {
        super();
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }
}
