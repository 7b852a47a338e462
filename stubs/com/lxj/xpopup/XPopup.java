// XPopup stand-in: XPopup.Builder collects a popup's options and hands them to the popup it shows.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {
    public static class Builder {
        private final PopupInfo options = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder navigationBarColor(int color) {
            options.navigationBarColor = color;
            return this;
        }

        /**
         * Stored but read by no popup in this stub, so nothing can be dragged; in XPopup it lets a
         * bottom popup be dragged down to close.
         */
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

        public Builder hasStatusBar(boolean has) {
            options.hasStatusBar = has;
            return this;
        }

        public Builder hasBlurBg(boolean has) {
            options.hasBlurBg = has;
            return this;
        }

        public Builder statusBarBgColor(int color) {
            options.statusBarBgColor = color;
            return this;
        }

        /** Dark colours for the library's built-in popups; custom popups read it themselves. */
        public Builder isDarkTheme(boolean dark) {
            options.isDarkTheme = dark;
            return this;
        }

        /** Whether the library's built-in popups close after a button tap; custom popups close themselves. */
        public Builder autoDismiss(boolean dismiss) {
            options.autoDismiss = dismiss;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            options.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            options.autoOpenSoftInput = open;
            return this;
        }

        public Builder moveUpToKeyboard(boolean move) {
            options.moveUpToKeyboard = move;
            return this;
        }

        public Builder maxWidth(int width) {
            options.maxWidth = width;
            return this;
        }

        public Builder maxHeight(int height) {
            options.maxHeight = height;
            return this;
        }

        public Builder popupWidth(int width) {
            options.popupWidth = width;
            return this;
        }

        public Builder atView(View view) {
            options.atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            options.popupPosition = position;
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            options.isCenterHorizontal = center;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = options;
            return popupView;
        }
    }
}
