// XPopup stand-in: XPopup.Builder collects a popup's options and hands them to the popup it shows.
package com.lxj.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import popup.core.PopupOptions;

public class XPopup {
    public static class Builder {
        private final PopupOptions options = new PopupOptions();
        private int popupWidth;
        private boolean centerHorizontal;
        private boolean moveUpToKeyboard = true;

        public Builder(Context context) {
        }

        public Builder navigationBarColor(int color) {
            options.navigationBarColor = color;
            return this;
        }

        public Builder enableDrag(boolean enable) {
            options.enableDrag = enable;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            options.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            options.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean has) {
            options.hasShadowBg = has;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            options.destroyOnDismiss = destroy;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            options.hasSoftInput = open;
            return this;
        }

        public Builder moveUpToKeyboard(boolean move) {
            moveUpToKeyboard = move;
            return this;
        }

        public Builder maxWidth(int width) {
            options.maxWidth = width;
            return this;
        }

        public Builder popupWidth(int width) {
            popupWidth = width;
            return this;
        }

        public Builder atView(View view) {
            options.anchorView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            options.gravity = position == PopupPosition.Top ? Gravity.TOP : Gravity.BOTTOM;
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            centerHorizontal = center;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = options;
            popupView.popupWidth = popupWidth;
            popupView.centerHorizontal = centerHorizontal;
            popupView.moveUpToKeyboard = moveUpToKeyboard;
            return popupView;
        }
    }
}
