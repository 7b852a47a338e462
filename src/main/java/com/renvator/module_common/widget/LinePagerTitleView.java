/*
 * A tab title text view for the pager indicator library that switches between a normal and a
 * selected look (color, dp text size, fake bold) when the navigator reports selection changes. It
 * also scales the text between 0.9 and 1.0 while a tab enters or leaves. Every look change goes
 * through setStyle, which compares the requested size and boldness with the current paint and
 * requests layout only when one of them really changed. currentStyle records which look is
 * applied, so the size and bold setters restyle at once only when their own look is showing. The
 * content bounds methods report a text-sized box centered in the view, so an indicator can line up
 * with the text instead of the padded view.
 */
package com.renvator.module_common.widget;

import app.util.DensityUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class LinePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    /**
     * Pixel gap below which a requested size counts as unchanged; at density 3, 14dp is 42px, so a
     * current 42.3px is left alone.
     */
    public static final float sizeTolerance = 0.5f;

    public static final int styleNone = -1;
    public static final int styleNormal = 0;
    public static final int styleSelected = 1;

    public int selectedColor,normalColor;
    public float normalTextSize = 14f,selectedTextSize=16f;
    public int horizontalPadding =0;
    /**
     * These are boxed, so every read goes through Boolean.TRUE.equals, which turns null into
     * false.
     */
    public Boolean selectedTextBold=true,normalTextBold=false;
    /**
     * Every constructor runs initView, which moves this from styleNone to styleNormal.
     */
    public int currentStyle = styleNone;
    /**
     * Set while a deferred layout is posted, so that at most one is queued at a time.
     */
    public boolean relayoutPending = false;

    public LinePagerTitleView(Context context) {
        super(context, null);
        horizontalPadding = DensityUtils.dpToPx(context,8);
        initView(context);
    }

    public LinePagerTitleView(Context context, int cruPadding) {
        super(context, null);
        horizontalPadding = cruPadding;
        initView(context);
    }

    public LinePagerTitleView(Context context, boolean isTextBold) {
        super(context, null);
        selectedTextBold = isTextBold;
        horizontalPadding = DensityUtils.dpToPx(context,8);
        initView(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        applyNormalStyle();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Scales from 0.9 up to 1.0 while entering
        float scale = 0.9f + (1.0f - 0.9f) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        applySelectedStyle();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Scales from 1.0 down to 0.9 while leaving
        float scale = 1.0f - (1.0f - 0.9f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public final boolean applyFakeBold(boolean bold) {
        Paint paint = getPaint();
        // Reports false when nothing changes, so setStyle can skip layout.
        if (paint.isFakeBoldText() == bold) {
            return false;
        }
        paint.setFakeBoldText(bold);
        return true;
    }

    public final boolean applyTextSize(float textSpSize) {
        // The value is converted as dp even though the parameter name says sp; both sides are in
        // pixels because getTextSize returns pixels.
        float newSizePx = dipToPx(textSpSize);
        float oldSizePx = getTextSize();
        if (Math.abs(oldSizePx - newSizePx) < sizeTolerance) {
            return false;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSpSize);
        return true;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Uses the font line height, not the glyph bounds; a 40px-tall view with a 20px line
        // height gives 20 + 10 = 30.
        return (int) (getHeight() / 2.0f + contentHeight / 2.0f);
    }

    @Override
    public int getContentLeft() {
        String contentText = "";
        Rect bound = new Rect();
        // For multi-line text the line with the most characters is measured, which may not be the
        // widest line in pixels.
        if (getText().toString().contains("\n")) {
            String[] arr = getText().toString().split("\\n");
            for (String line : arr) {
                if (line.length() > contentText.length()) {
                    contentText = line;
                }
            }
        } else {
            contentText = getText().toString();
        }


        getPaint().getTextBounds(contentText, 0, contentText.length(), bound);
        int contentWidth = bound.width();
        // The text width is centered on the view's middle; left 100, width 80 and text width 40
        // give 140 - 20 = 120.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight() {
        String contentText = "";
        Rect bound = new Rect();
        if (getText().toString().contains("\n")) {
            String[] arr = getText().toString().split("\\n");
            for (String line : arr) {
                if (line.length() > contentText.length()) {
                    contentText = line;
                }
            }
        } else {
            contentText = getText().toString();
        }


        getPaint().getTextBounds(contentText, 0, contentText.length(), bound);
        int contentWidth = bound.width();
        // Same centering as getContentLeft; the earlier numbers give 140 + 20 = 160.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Mirrors getContentBottom; the same numbers give 20 - 10 = 10, which is relative to the
        // view, not its parent.
        return (int) (getHeight() / 2.0f - contentHeight / 2.0f);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public final void setStyle(float textSize, boolean textBold, int styleTag, boolean forceInvalidate) {
        // A matching tag skips all work; the setters pass force because a stored value changed
        // while the tag stayed the same.
        if (!forceInvalidate && currentStyle == styleTag) {
            return;
        }
        boolean sizeChanged = applyTextSize(textSize);
        boolean boldChanged = applyFakeBold(textBold);
        if (sizeChanged || boldChanged) {
            // A change in size or boldness changes the text width, so the view has to be measured
            // again.
            requestLayoutSafe();
        }
        if (sizeChanged || boldChanged || forceInvalidate) {
            // A forced call redraws even when the paint already matched.
            invalidate();
        }
        // The tag is recorded even when nothing visible changed.
        currentStyle = styleTag;
    }

    public final float dipToPx(float dipValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // The paint already matches the normal look here, so the first applyNormalStyle changes
        // nothing.
        getPaint().setFakeBoldText(Boolean.TRUE.equals(normalTextBold));
        currentStyle = styleNormal;
    }

    public final void runDeferredLayout() {
        // The flag is cleared before requesting, so a later call during layout can post again.
        relayoutPending = false;
        requestLayout();
    }

    // Defers the layout request to the next frame when called during a layout pass
    public final void requestLayoutSafe() {
        // A layout request made during a layout pass is posted to run after the pass ends.
        if (isInLayout()) {
            if (relayoutPending) {
                return;
            }
            relayoutPending = true;
            post(this::runDeferredLayout);
        } else {
            requestLayout();
        }
    }

    public void applyLeftDrawable(Drawable drawable,int widthDP,int paddingWidthDP) {
        // A null drawable or context leaves the current compound drawables unchanged.
        if (getContext()!=null&&drawable!=null) {
            int widthPX = DensityUtils.dpToPx(getContext(), widthDP);
            // The bounds are square, with widthDP used for both sides.
            drawable.setBounds(0, 0, widthPX, widthPX);
            setCompoundDrawables(drawable, null, null, null);
            setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(),paddingWidthDP));
        }
    }

    public final void applyNormalStyle() {
        setStyle(normalTextSize, Boolean.TRUE.equals(normalTextBold), styleNormal, false);
    }

    public final void applySelectedStyle() {
        setStyle(selectedTextSize, Boolean.TRUE.equals(selectedTextBold), styleSelected, false);
    }

    public void setLeftIcon(Drawable drawable) {
        // Uses an 18dp icon with a 4dp gap before the text.
        applyLeftDrawable(drawable,18,4);
    }

    public void setNormalColor(int normal) {
        this.normalColor = normal;
    }

    public void setNormalTextBold(boolean isUnSelectedTxtBold) {
        normalTextBold = isUnSelectedTxtBold;
        // If the selected look is showing, the new value is only stored and takes effect on the
        // next onDeselected.
        if (currentStyle == styleNormal) {
            setStyle(normalTextSize, Boolean.TRUE.equals(isUnSelectedTxtBold), styleNormal, true);
        }
    }

    public void setNormalTextSize(float dipValue) {
        normalTextSize = dipValue;
        if (currentStyle == styleNormal) {
            setStyle(dipValue, Boolean.TRUE.equals(normalTextBold), styleNormal, true);
        }
    }

    public void setSelectedColor(int selected) {
        this.selectedColor = selected;

    }

    public void setSelectedTextBold(boolean isSelectedTxtBold) { //选中字体
        selectedTextBold = isSelectedTxtBold;
        if (currentStyle == styleSelected) {
            setStyle(selectedTextSize, Boolean.TRUE.equals(isSelectedTxtBold), styleSelected, true);
        }
    }

    public void setSelectedTextSize(float dipValue) {
        selectedTextSize = dipValue;
        if (currentStyle == styleSelected) {
            setStyle(dipValue, Boolean.TRUE.equals(selectedTextBold), styleSelected, true);
        }
    }

    public void setTextPadding(int padding) {
        // Padding is set only when the sides differ; top and bottom are always reset to zero.
        if (getPaddingLeft() != padding || getPaddingRight() != padding) {
            setPadding(padding, 0, padding, 0);
        }
    }
}
