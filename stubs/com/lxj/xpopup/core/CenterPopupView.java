// XPopup stand-in: shows the subclass's layout centred in the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        popupImplView = inflateLayout(getImplLayoutId(), this);
        // A set maxWidth fixes the width here; XPopup uses it only as an upper limit.
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : popupInfo.maxWidth > 0 ? popupInfo.maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupImplView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return popupImplView;
    }
}
