package com.renvator.library_basics.core.livedata;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

public final class ByteLiveData extends MutableLiveData<Byte> {
    @Override
    @NonNull
    public Byte getValue() {
        Byte value = super.getValue();
        // This never returns null: an unset or null value reads as 0.
        return value != null ? value : 0;
    }
}
