/*
 * No-op implementation of SaveAlbumPop.SaveAlbumListener: all three button handlers are empty.
 * Callers can pass it where no reaction is needed, or subclass it (the class is not final) and
 * override only some handlers.
 */
package com.renvator.module_common.callback;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.widget.pop.SaveAlbumPop;

@StabilityInferred(parameters = 1)
public class EmptySaveAlbumListener implements SaveAlbumPop.SaveAlbumListener {
    public static final int $stable = 0;

    @Override
    public void onBtn1Click() {
    }
    @Override
    public void onBtn2Click() {
    }
    @Override
    public void onBtn3Click() {
    }
}
