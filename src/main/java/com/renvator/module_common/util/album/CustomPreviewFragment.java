/*
 * A preview fragment whose H2 supplies CustomPreviewAdapter in place of the base adapter, and
 * whose p1 returns the simple name "CustomPreviewFragment".
 */
package com.renvator.module_common.util.album;

import android.os.Bundle;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.PicturePreviewAdapter;

public class CustomPreviewFragment extends PictureSelectorPreviewFragment {

    public static CustomPreviewFragment newInstance() {
        CustomPreviewFragment fragment = new CustomPreviewFragment();
        Bundle bundle = new Bundle();
        // An empty arguments bundle is attached, so getArguments returns a bundle rather than
        // null.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PicturePreviewAdapter H2() {
        return new CustomPreviewAdapter();
    }

    @Override
    public String p1() {
        return CustomPreviewFragment.class.getSimpleName();
    }
}
