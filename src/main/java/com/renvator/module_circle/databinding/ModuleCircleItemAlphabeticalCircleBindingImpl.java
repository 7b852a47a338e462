/*
 * Supplies the concrete binding for the alphabetical circle row, mapping the root, avatar and name
 * views and tracking pending work in mDirtyFlags. executeBindings copies the entry's circle name
 * into the text view and hands the circle to CircleImageBinding for the avatar. Setting the
 * variable or invalidating marks bits and requests a rebind. executeBindings consumes those bits
 * under the same lock.
 */
package com.renvator.module_circle.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import app.imagebinding.CircleImageBinding;
import app.circle.mapping.CircleEntry;

public class ModuleCircleItemAlphabeticalCircleBindingImpl extends ModuleCircleItemAlphabeticalCircleBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray viewIdMap = null;
    /**
     * Bit 0x1 means the circle variable changed and bit 0x2 means a full refresh. Starting at -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ModuleCircleItemAlphabeticalCircleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array (index 0 root, 1 avatar, 2 name), matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public ModuleCircleItemAlphabeticalCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.item is handled; any other id returns false. A value that is not a
        // CircleEntry throws ClassCastException.
        if (BR.item == variableId) {
            setCircle((CircleEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCircle(@Nullable CircleEntry Circle) {
        this.circle = Circle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a change made during
            // binding sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String circleCircleCircleName = null;
        CircleEntry circle = this.circle;
        com.renvator.module_common.data.response.Circle circleCircle = null;

        // Mask 0x3 matches either bit, so the constructor's 0x2 or a setCircle's 0x1 each update
        // both views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entry or a null inner circle leaves the name null and passes a null
                // circle to the image loader.
                if (circle != null) {
                    // read circle.circle
                    circleCircle = circle.getCircle();
                }


                if (circleCircle != null) {
                    // read circle.circle.circleName
                    circleCircleCircleName = circleCircle.getCircleName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, circleCircleCircleName);
            CircleImageBinding.loadCircleImage(this.avatarImage, circleCircle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): circle
        flag 1 (0x2L): null
    flag mapping end*/
}
