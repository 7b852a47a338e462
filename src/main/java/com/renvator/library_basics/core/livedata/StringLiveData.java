package com.renvator.library_basics.core.livedata;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

public final class StringLiveData extends MutableLiveData<String> {
    @Override
    @NonNull
    public String getValue() {
        String value = super.getValue();
        // This never returns null: an unset or null value reads as "".
        return value != null ? value : "";
    }
}
