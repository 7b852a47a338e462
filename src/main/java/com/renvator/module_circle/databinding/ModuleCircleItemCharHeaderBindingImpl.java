/*
 * Implements the alphabet header binding, where the root view itself is the text view.
 * executeBindings writes the holder's symbol into it as a string. Setting the variable or
 * invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings clears them under
 * the lock and applies the text when either bit was set.
 */
package com.renvator.module_circle.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import app.circle.mapping.CharFlag;

public class ModuleCircleItemCharHeaderBindingImpl extends ModuleCircleItemCharHeaderBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray viewIdMap = null;
    /**
     * 0x1 marks a new holder and 0x2 a full refresh. The initial -1 sets all bits until
     * invalidateAll narrows it.
     */
    public long mDirtyFlags = -1;
    public final android.widget.TextView charText;

    public ModuleCircleItemCharHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped because the root is the only bound view, so bindings[0] is the text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    public ModuleCircleItemCharHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.charText = (android.widget.TextView) bindings[0];
        this.charText.setTag(null);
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
        // Only BR.item is accepted; other ids return false and leave the holder unchanged.
        if (BR.item == variableId) {
            setCharHolder((CharFlag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCharHolder(@Nullable CharFlag CharHolder) {
        this.charHolder = CharHolder;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to 0, so a null holder still yields a value. String.valueOf then makes a
        // one-character string holding the zero char.
        char charHolderSymbol = 0;
        java.lang.String charTextJavaLangStringCharHolderSymbol = null;
        CharFlag charHolder = this.charHolder;

        if ((dirtyFlags & 0x3L) != 0) {



                if (charHolder != null) {
                    // read charHolder.symbol
                    charHolderSymbol = charHolder.getSymbol();
                }


                // read String.valueOf(charHolder.symbol)
                charTextJavaLangStringCharHolderSymbol = java.lang.String.valueOf(charHolderSymbol);
        }
        // Mask 0x3 covers both bits, so the constructor's 0x2 or a later setCharHolder's 0x1 each
        // rewrite the text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charText, charTextJavaLangStringCharHolderSymbol);
        }
    }
    /* flag mapping
        flag 0 (0x1L): charHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
