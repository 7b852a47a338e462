/*
 * A mutable set of popup settings held in public fields. The constructor sets defaults, such as
 * dismissal on outside touch and on back press, a shadow background, drag enabled and a corner
 * radius of 15, and getTargetView is the only other method.
 */
package popup.core;

import components.AuthServiceProxy;
import components.CoroutineIntrinsics;
import components.ShareChannelAdapter;

import extension.PopupExtension;

import popup.PopupListener;

import android.graphics.PointF;
import android.view.View;

public class PopupOptions {
    /**
     * The constructor leaves it alone, so it stays null until assigned.
     */
    public ShareChannelAdapter popupInfo = null;
    public boolean isSkipInit;
    public Boolean dismissOnTouchOutside;
    public Boolean dismissOnBackPressed;
    public PointF touchPoint;
    public int maxWidth;
    public int maxHeight;
    public Boolean isFocusable;
    public Boolean hasShadowBg;
    public boolean hasSoftInput;
    /**
     * This initializer runs before the constructor body, which assigns 15 again.
     */
    public float cornerRadius = 15;
    public int animationDuration;
    public Boolean enableDrag;
    /**为false时弹窗窗口不获取焦点, 默认true*/
    public boolean isLayoutBelowBars;
    public boolean isTouchable;
    public PopupListener listener;
    public Boolean destroyOnDismiss;
    public View targetView;
    public Boolean fitsSystemWindows;
    public View anchorView;
    public int offsetX, offsetY;
    public boolean isCancelOnTouch;
    public boolean hasAnimation;
    public Boolean isAnimating;
    public Boolean hasStatusBar;
    /**为false时全屏显示, 默认true*/
    public Boolean usesSystemUi;
    /**为false时隐藏系统导航栏, 默认true*/
    public Boolean isStatusBarShown;
    public boolean isNavBarLight;
    /**导航栏颜色, 0表示不设置*/
    public int navigationBarColor;
    /**是否使用TYPE_APPLICATION_OVERLAY窗口类型*/
    public boolean isWindowTypeOverlay;
    public boolean isDragDismiss;
    public int gravity;

    public View getTargetView() {
        return targetView;
    }
    public CoroutineIntrinsics coroutineIntrinsics;

    /**
     * Each boxed Boolean field gets a non-null value here; one later set to null throws
     * NullPointerException when unboxed. Ints not assigned, such as maxWidth, offsetX and gravity,
     * keep 0, and listener stays null.
     */
    public PopupOptions() {
        dismissOnTouchOutside = true;
        dismissOnBackPressed = true;
        hasShadowBg = true;
        enableDrag = true;
        hasStatusBar = false;
        targetView = null;
        anchorView = null;
        // These two fields are declared after the constructor; declaration order does not limit
        // access from the constructor body, and null is already their default.
        authServiceProxy = null;
        authServiceProxyZ = null;
        touchPoint = null;
        cornerRadius = 15;
        fitsSystemWindows = false;
        isFocusable = true;
        coroutineIntrinsics = null;
        isAnimating = false;
        usesSystemUi = true;
        isStatusBarShown = true;
        navigationBarColor = 0;
        destroyOnDismiss = true;
        hasSoftInput = false;
        isLayoutBelowBars = true;
        isTouchable = true;
        isCancelOnTouch = false;
        hasAnimation = false;
        isWindowTypeOverlay = false;
        isDragDismiss = false;
        isSkipInit = false;
        isNavBarLight=false;
    }

    public AuthServiceProxy authServiceProxy;

    public PopupExtension authServiceProxyZ;
}
