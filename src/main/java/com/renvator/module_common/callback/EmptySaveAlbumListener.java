package com.renvator.module_common.callback;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.widget.pop.SaveAlbumPop;

@StabilityInferred(parameters = 1)
public class EmptySaveAlbumListener implements SaveAlbumPop.SaveAlbumListener {
    public static final int $stable = 0;

    @Override
    public void onStart() {
    }
    @Override
    public void onComplete() {
    }
    @Override
    public void onDismiss() {
    }
}
