// XPopup stand-in: a full-window view shown in a dialog over the activity; it holds the
// subclass's layout, dims behind it and dismisses on an outside touch or back.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected View popupImplView;
    public Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getAnimationDuration() {
        return 300;
    }

    protected View inflateLayout(int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        parent.addView(view);
        return view;
    }

    /** Adds the popup's content to this view and returns it. */
    protected View createContent() {
        return popupImplView = inflateLayout(getPopupLayoutId(), this);
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (popupInfo.navigationBarColor != 0) dialog.getWindow().setNavigationBarColor(popupInfo.navigationBarColor);
            if (popupInfo.statusBarBgColor != 0) dialog.getWindow().setStatusBarColor(popupInfo.statusBarBgColor);
            if (!popupInfo.hasStatusBar) dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // A window blur-behind flag stands in here for XPopup's blurred snapshot of the screen
            // behind the popup.
            if (popupInfo.hasBlurBg) dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
                return true;
            });
        }
        if (!created) {
            created = true;
            createContent();
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        dialog.show();
        View content = getContent();
        // Every subclass just fades its content in here, where XPopup animates by popup type, for
        // example scaling a centre popup and sliding a bottom popup up.
        content.setAlpha(0f);
        content.animate().alpha(1f).setDuration(getAnimationDuration()).start();
        onShow();
        if (popupInfo.autoOpenSoftInput) openSoftInput(this);
        return this;
    }

    private boolean openSoftInput(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (openSoftInput(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    public void dismiss() {
        if (!isShow()) return;
        // The window closes at once and onDismiss runs straight after, where XPopup first plays
        // the exit animation and calls onDismiss when it ends.
        dialog.dismiss();
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getContent();
        if (popupInfo != null && popupInfo.maxHeight > 0 && content != this && content.getMeasuredHeight() > popupInfo.maxHeight) {
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(popupInfo.maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            getContent().getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY()) && popupInfo.dismissOnTouchOutside) dismiss();
        }
        return true;
    }
}
