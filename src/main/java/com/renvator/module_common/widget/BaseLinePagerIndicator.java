/*
 * Draws the pager's underline as a rounded bar filled with a two-color gradient instead of one
 * solid color. Both constructors fill the colors array once, and onDraw rebuilds the shader on
 * every frame so the gradient follows the line rectangle as it moves.
 */
package com.renvator.module_common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import res.ResourceIds;

public class BaseLinePagerIndicator extends LinePagerIndicator {
    public int startColor;
    public int endColor;
    public LinearGradient gradient;
    public int[] colors = new int[2];

    public BaseLinePagerIndicator(Context context) {
        super(context);
        startColor = context.getColor(ResourceIds.ColorTokens.indicatorStart);
        endColor = context.getColor(ResourceIds.ColorTokens.indicatorEnd);
        colors[0] = this.startColor;
        colors[1] = this.endColor;
    }

    /**
     * startColor and endColor here are color resource ids, resolved through the context. The
     * colors array is filled once, so later changes to the public color fields do not reach the
     * gradient.
     */
    public BaseLinePagerIndicator(Context context, int startColor, int endColor) {
        super(context);
        this.startColor = context.getColor(startColor);
        this.endColor = context.getColor(endColor);
        colors[0] = this.startColor;
        colors[1] = this.endColor;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // The shader is rebuilt each draw because the line rectangle changes while the pager
        // scrolls, and CLAMP holds the end colors at the edges. The parent's onDraw is not called,
        // so only this gradient bar is painted.
        gradient = new LinearGradient(getLineRect().left, getLineRect().top,
                getLineRect().right, getLineRect().bottom, colors, null, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
        canvas.drawRoundRect(getLineRect(), getRoundRadius(), getRoundRadius(), getPaint());
    }
}
