package com.renvator.library_basics.core.livedata;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

public final class ShortLiveData extends MutableLiveData<Short> {
    @Override
    @NonNull
    public Short getValue() {
        Short value = super.getValue();
        // This never returns null: an unset or null value reads as 0.
        return value != null ? value : 0;
    }
}
