package com.renvator.library_basics.core.livedata;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

public final class DoubleLiveData extends MutableLiveData<Double> {
    @Override
    @NonNull
    public Double getValue() {
        Double value = super.getValue();
        // This never returns null: an unset or null value reads as 0.0.
        return value != null ? value : 0;
    }
}
