/*
 * Hosts one popup view in a Dialog and shapes the window around it. setPopupView must come first,
 * detaching the view from any old parent; onCreate then, when the window, the view and its
 * popupInfo all exist, makes the window transparent and laid out under the status bar, applies
 * popupInfo's options and sets the view as content. On the devices needsNotchOffset picks, touches
 * are shifted to match the decor view's upward offset.
 */
package popup.core;

import util.RomUtils;
import util.ScreenUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

import resources.R;

public class PopupDialog extends Dialog {
    /**
     * Read without a null check by applyWindowFlags and isLightStatusBar.
     */
    public BasePopupView popupView;

    public PopupDialog(@NonNull Context context) {
        super(context, R.style.centerPopStyle);
    }

    /**
     * 全屏显示, 或按宿主Activity同步状态栏亮色模式
     */
    public void applyWindowFlags() {
        // Bit 1024 given as both value and mask turns on only that window flag; otherwise the host
        // activity's light status bar setting is copied.
        if (!popupView.popupInfo.usesSystemUi) {
            getWindow().setFlags(1024,1024);
        } else {
            View decorView = getWindow().getDecorView();
            int ui = decorView.getSystemUiVisibility();
            ui = isLightStatusBar() ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(ui);
        }
    }

    public final String getResourceName(int id) {
        String result = "";
        try {
            // Any lookup failure returns an empty string.
            result = getContext().getResources().getResourceEntryName(id);
        } catch (Exception ignored) {}
        return result;
    }
    public void hideSystemUi() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        int ui = decorView.getSystemUiVisibility();

        ui = ui | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(ui);
    }

    /**
     * 宿主Activity是否为亮色状态栏
     */
    public boolean isLightStatusBar() {
        // The context cast is unchecked: a context that is not an Activity throws
        // ClassCastException here.
        return (((Activity) (popupView.getContext())).getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (needsNotchOffset()) {
            // Undoes onCreate's upward shift: with a 24 px status bar, a touch at y 100 arrives at
            // y 124.
            ev.setLocation(ev.getX(), ev.getY() + ScreenUtils.getStatusBarHeight());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 特定ROM的Android 8.1设备(型号不含X)需要修正坐标偏移
     */
    public boolean needsNotchOffset() {
        String model = Build.MODEL;
        boolean hasX = model.contains("X") || model.contains("x");
        // True only on a ROM that RomUtils flags, at API level 27 exactly, with no X of either
        // case in the model; a model A5X gives false.
        return RomUtils.isAffectedRom() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && !hasX;
    }

    public void dispatchToActivity(MotionEvent ev) {
        if (popupView != null && popupView.getContext() instanceof Activity) {
            ((Activity) popupView.getContext()).dispatchTouchEvent(ev);
        }
    }

    /**
     * A view still in a parent cannot be added again, so without the detach setContentView in
     * onCreate would throw IllegalStateException.
     */
    public PopupDialog setPopupView(BasePopupView popupView) {
        // 先从原父布局中移除
        if (popupView.getParent() != null) {
            ((ViewGroup)popupView.getParent()).removeView(popupView);
        }
        this.popupView = popupView;
        return this;
    }

    public void setWindowFlag(int bits, boolean on) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        getWindow().setAttributes(winParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With any of the three missing, all setup is skipped, setContentView included, leaving
        // the dialog empty.
        if (getWindow() != null && popupView != null && popupView.popupInfo != null) {
            if(popupView.popupInfo.isWindowTypeOverlay){
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Both branches size the window alike: full width, and the larger of screen and window
            // height.
            if (needsNotchOffset()) {
                getWindow().getDecorView().setTranslationY(-ScreenUtils.getStatusBarHeight());
                getWindow().setLayout(-1, Math.max(ScreenUtils.getScreenHeight(getContext()), ScreenUtils.getWindowHeight(getContext())));
            } else {
                getWindow().setLayout(-1, Math.max(ScreenUtils.getScreenHeight(getContext()), ScreenUtils.getWindowHeight(getContext())));
            }
            // This replaces all visibility flags, so hideSystemUi and applyWindowFlags must run
            // later or their flags are lost.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Clearing translucency and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
            // transparent status bar colour take effect.
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (popupView.popupInfo.navigationBarColor != 0) {
                getWindow().setNavigationBarColor(popupView.popupInfo.navigationBarColor);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (!popupView.popupInfo.isStatusBarShown) {
                hideSystemUi();
            }
            if (!popupView.popupInfo.isLayoutBelowBars) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            applyWindowFlags();
            setContentView(popupView);
        }
    }
}
