/*
 * View model that exposes one Boolean state, starting at false. Writes go through setMutableValue
 * into mutableValue. Readers observe valueFlow, a read-only StateFlow view of the same state, so
 * they see each new value without being able to change it.
 */
package com.renvator.module_common.data.viewmodel;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.library_basics.base.BaseViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class BaseRecommendPlazaViewModel extends BaseViewModel {
    public static final int $stable = 8;

    @NotNull
    public final StateFlow<Boolean> valueFlow;

    @NotNull
    public final MutableStateFlow<Boolean> mutableValue = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public BaseRecommendPlazaViewModel() {
        // Runs after the field initializer has created mutableValue, so asStateFlow wraps the live
        // flow rather than null.
        this.valueFlow = FlowKt.asStateFlow(this.mutableValue);
    }

    @NotNull
    public final StateFlow<Boolean> getValueFlow() {
        return this.valueFlow;
    }

    /**
     * StateFlow skips values equal to the current one, so calling this twice with true emits only
     * once to collectors.
     */
    public final void setMutableValue(boolean value) {
        this.mutableValue.setValue(Boolean.valueOf(value));
    }
}
