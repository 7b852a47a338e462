package com.renvator.library_basics.core.livedata;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

public final class BooleanLiveData extends MutableLiveData<Boolean> {
    @Override
    @NonNull
    public Boolean getValue() {
        Boolean value = super.getValue();
        // This never returns null: an unset or null value reads as false.
        return value != null ? value : false;
    }
}
