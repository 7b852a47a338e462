/*
 * Fragment that, during initViews, sets its image view's background to one colour picked at random
 * from a fixed palette. The view model and binding types come from the base fragment's type
 * parameters.
 */
package com.renvator.ads.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.graphics.Color;
import android.os.Bundle;

import com.renvator.ads.databinding.FragmentAdBinding;
import com.renvator.library_basics.base.BaseVbFragment;
import com.renvator.module_common.data.viewmodel.UserViewModel;

import kotlin.collections.ArraysKt;
import kotlin.random.Random;

public final class AdFragment extends BaseVbFragment<UserViewModel, FragmentAdBinding> {

    /**
     * The constructor fills this with three entries. The array reference is final, but its
     * elements can still be replaced.
     */
    @NotNull
    public final Integer[] colors;

    @NotNull
    public final Integer[] getColors() {
        return this.colors;
    }

    public AdFragment() {
        this.colors = new Integer[]{ Color.RED, Color.BLUE, Color.GREEN };
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Background colour picked at random from the palette.
        this.getBinding().imageView.setBackgroundColor(((Number)ArraysKt.random(this.colors, Random.Default)).intValue());
    }
}
