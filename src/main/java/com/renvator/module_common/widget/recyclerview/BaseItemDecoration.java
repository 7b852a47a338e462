/*
 * Adds spacing around every RecyclerView item: fixed left and right insets and, unless turned off,
 * a bottom gap of twice the base space; the top is never set. getItemOffsets reads the public
 * fields on each call, so the constructors only choose their starting values.
 */
package com.renvator.module_common.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Base unit for the bottom gap, which is doubled when applied.
     */
    public int space = 0;
    public int leftSpace = 0;
    public int rightSpace = 0;
    public boolean showBottom = true;

    /**
     * Uses space for the side insets too, so new BaseItemDecoration(8) gives left 8, right 8 and
     * bottom 16.
     */
    public BaseItemDecoration(int space) {
        this.space = space;
        this.leftSpace = space;
        this.rightSpace = space;
    }

    public BaseItemDecoration(int space, int leftSpace, int rightSpace) {
        this.space = space;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    public BaseItemDecoration(int space, int leftSpace, int rightSpace, boolean showBottom) {
        this.space = space;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.showBottom = showBottom;
    }

    public BaseItemDecoration(int space, int leftRightSpace) {
        this.space = space;
        this.leftSpace = leftRightSpace;
        this.rightSpace = leftRightSpace;
    }

    public BaseItemDecoration(int space, int leftRightSpace, boolean showBottom) {
        this.space = space;
        this.leftSpace = leftRightSpace;
        this.rightSpace = leftRightSpace;
        this.showBottom = showBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        // When false, bottom is left as RecyclerView passed it in.
        if (showBottom) {
            outRect.bottom = space * 2;
        }
    }
}
