// XPopup stand-in: shows the subclass's layout next to its anchor view, above or below it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        popupImplView = inflateLayout(getImplLayoutId(), this);
        return popupImplView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null || popupImplView == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationOnScreen(at);
        getLocationOnScreen(self);
        int x = popupInfo.isCenterHorizontal ? at[0] + (anchor.getWidth() - popupImplView.getWidth()) / 2 : at[0];
        x = Math.max(0, Math.min(x - self[0], getWidth() - popupImplView.getWidth()));
        // Placed below unless Top is set, and never flipped for lack of room, unlike XPopup, which
        // switches sides when space runs short.
        int y = popupInfo.popupPosition == PopupPosition.Top ? at[1] - popupImplView.getHeight() : at[1] + anchor.getHeight();
        popupImplView.setTranslationX(x - popupImplView.getLeft());
        popupImplView.setTranslationY(y - self[1] - popupImplView.getTop());
    }
}
