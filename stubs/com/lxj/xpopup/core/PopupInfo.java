// XPopup stand-in: the options a popup is shown with (set through XPopup.Builder).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true, dismissOnBackPressed = true, hasShadowBg = true, enableDrag = true;
    public boolean isDestroyOnDismiss, autoOpenSoftInput, isCenterHorizontal, moveUpToKeyboard = true;
    public boolean hasStatusBar = true, hasBlurBg, isDarkTheme, autoDismiss = true;
    public int maxWidth, maxHeight, popupWidth, navigationBarColor, statusBarBgColor;
    public View atView;
    /**
     * Defaults to Bottom here; XPopup leaves it unset and picks a side by the space around the
     * anchor.
     */
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public boolean usesSystemUi = true, isStatusBarShown = true, isLayoutBelowBars = true, isWindowTypeOverlay;
}
