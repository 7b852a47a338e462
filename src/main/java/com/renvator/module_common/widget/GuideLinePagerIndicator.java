/*
 * Draws a row of short rounded bars, one per page, spread evenly across the view's inner width,
 * with a selected bar that slides between them as the pager scrolls. onPageScrolled works out the
 * selected bar's rectangle and requests a redraw; onDraw paints every slot in the unselected color
 * and then the stored rectangle on top. Slot positions come from the view's own width and the size
 * of dataList, not from the PositionData coordinates.
 */
package com.renvator.module_common.widget;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

public class GuideLinePagerIndicator extends View implements IPagerIndicator {

    public int selectedColor;
    public int unSelectedColor;
    public float lineHeight;
    public float lineWidth;
    public float indicatorSpacing;
    public float roundRadius;
    /**
     * Both interpolators are replaced with AccelerateDecelerateInterpolator in initialize; the
     * setters fall back to linear when given null.
     */
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();
    public float yOffset;
    public float xOffset;
    public Paint mPaint;
    public List<Integer> colors; // 指示器多段颜色集合

    // 定位数据
    public List<PositionData> dataList;

    // 实际绘制的指示器位置
    public RectF indicatorRect = new RectF();

    /**
     * Limited by setMode to the three constants below; an unset mode stays 0, MODE_MATCH_EDGE.
     */
    public int mode; // 指示器模式
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Colors are ARGB values used directly by the paint, not resource ids.
     */
    public GuideLinePagerIndicator(Context context, int selectedColor, int unSelectedColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.unSelectedColor = unSelectedColor;
        initialize(context);
    }

    @Override
    public void setPositionDataList(List<PositionData> positionDataList) {
        dataList = positionDataList;
    }

    public final void initialize(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // Defaults are given in dp and converted to pixels, so they scale with screen density.
        lineHeight = UIUtil.dip2px(context, 3.0);
        lineWidth = UIUtil.dip2px(context, 10.0);
        indicatorSpacing = UIUtil.dip2px(context, 8.0);
        startInterpolator = new AccelerateDecelerateInterpolator();
        endInterpolator = new AccelerateDecelerateInterpolator();
    }

    public List<Integer> getColors() {
        return colors;
    }


    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }


    public float getIndicatorSpacing() {
        return indicatorSpacing;
    }

    public float getLineHeight() {
        return lineHeight;
    }


    public float getLineWidth() {
        return lineWidth;
    }


    public int getMode() {
        return mode;
    }


    public Paint getPaint() {
        return mPaint;
    }


    public float getRoundRadius() {
        return roundRadius;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public int getUnSelectedColor() {
        return unSelectedColor;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    /**
     * Finds the slot under the selected bar's center: the first entry whose right edge is at or
     * beyond that center. Returns 0 for empty data and the last index when the center lies past
     * every entry.
     */
    private int getCurrentPosition() {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        RectF rectF = indicatorRect;
        float mPos = (rectF.left + rectF.right) / 2;
        for (int i = 0; i < dataList.size(); i++) {
            PositionData data = dataList.get(i);
            if (mPos <= data.right) {
                return i;
            }
        }
        return dataList.size() - 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // Each page gets an equal slot, and a bar is the smaller of the slot minus spacing and
        // lineWidth. Example: inner width 300 px and 3 pages give slot 100; spacing 24 and
        // lineWidth 30 give min(76, 30) = 30, so slot 1 is centered at 150 and spans 135 to 165.
        float item = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dataList.size();
        float of = item - indicatorSpacing;
        float min = Math.min(of, lineWidth);

        for (int i = 0; i < dataList.size(); i++) {
            float cX = getPaddingLeft() + i * item + item / 2f;
            float l = cX - min / 2;
            // Bars sit at the bottom edge, raised by yOffset.
            float t = getHeight() - lineHeight - yOffset;
            float r = cX + min / 2;
            float b = getHeight() - yOffset;

            mPaint.setColor(unSelectedColor);
            canvas.drawRoundRect(l, t, r, b, roundRadius, roundRadius, mPaint);
        }

        // The rectangle stays empty until the first onPageScrolled, so before that only the
        // unselected bars are drawn.
        if (indicatorRect.width() > 0) {
            mPaint.setColor(selectedColor);
            canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height fits just the bar plus vertical padding and yOffset on both sides; the width is
        // whatever the parent allowed.
        int mH = (int) (lineHeight + getPaddingTop() + getPaddingBottom() + yOffset * 2);
        setMeasuredDimension(getMeasuredWidth(), mH);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }


        float item = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dataList.size();
        float of = item - indicatorSpacing;
        float min = Math.min(of, lineWidth);
        // Center of the current page's slot, computed the same way as in onDraw so the moving bar
        // lines up with the fixed ones.
        float mPos = getPaddingLeft() + position * item + item / 2;

        // 当前位置到下一个位置的距离
        float indicatorWidth = item + mPos - mPos;
        float indicatorSpacingH = min / 2;
        // Averages the two interpolators at the scroll offset. Example: with offset 0.5 the
        // accelerate-decelerate curve gives 0.5, so for slots of 100 px the center moves from 50
        // to 100, halfway to slot 1 at 150.
        float progress = (startInterpolator.getInterpolation(positionOffset)
                + endInterpolator.getInterpolation(positionOffset)) / 2.0f;
        float mCurPos = mPos + indicatorWidth * progress;

        indicatorRect.left = mCurPos - indicatorSpacingH;
        indicatorRect.right = mCurPos + indicatorSpacingH;
        indicatorRect.top = getHeight() - lineHeight - yOffset;
        indicatorRect.bottom = getHeight() - yOffset;

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }


    /**
     * Stores the varargs as a list, which onDraw does not read.
     */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }


    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
        if (endInterpolator == null) {
            endInterpolator = new LinearInterpolator();
        }
    }


    public void setIndicatorSpacing(float indicatorSpacing) {
        this.indicatorSpacing = indicatorSpacing;
        invalidate();
    }


    /**
     * No invalidate or requestLayout here, unlike the color and spacing setters, so the new value
     * shows only after the next scroll callback or layout pass.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }


    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }


    /**
     * Throws IllegalArgumentException for any value other than the three mode constants.
     */
    public void setMode(int mode) {
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }


    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }


    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
        if (startInterpolator == null) {
            startInterpolator = new LinearInterpolator();
        }
    }

    public void setUnSelectedColor(int unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
        invalidate();
    }


    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }


    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
