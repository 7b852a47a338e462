package com.renvator.library_basics.core.livedata;

import annotations.NonNull2;

import androidx.lifecycle.MutableLiveData;

public final class StringLiveData extends MutableLiveData<String> {
    @Override
    @NonNull2
    public String getValue() {
        String value = super.getValue();
        // This never returns null: an unset or null value reads as "".
        return value != null ? value : "";
    }
}
