// ShapeView stand-in: holds a view's shape (fill, gradient, stroke, corners) read from its XML
// attributes, and paints it as the view's background on intoBackground().
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.renvator.bujuan.R;

import shape.GradientOrientation;

/**
 * Builds a plain GradientDrawable with one fill. ShapeView's drawable also takes pressed, checked,
 * disabled and other state colors and shadows, and the XML attributes for those are not read here.
 */
public class ShapeDrawableBuilder {
    private final View view;
    private int shapeType;
    private int solidColor;
    private int[] gradientColors;
    private GradientOrientation orientation = GradientOrientation.LEFT_TO_RIGHT;
    private int strokeColor;
    private int strokeSize;
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeType = a.getInt(R.styleable.ShapeView_shape_type, GradientDrawable.RECTANGLE);
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeSize = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeSize, 0);
        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        topLeftRadius = a.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
        topRightRadius = a.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
        bottomLeftRadius = a.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
        bottomRightRadius = a.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);
        if (a.hasValue(R.styleable.ShapeView_shape_startColor) && a.hasValue(R.styleable.ShapeView_shape_endColor)) {
            int start = a.getColor(R.styleable.ShapeView_shape_startColor, 0);
            int end = a.getColor(R.styleable.ShapeView_shape_endColor, 0);
            gradientColors = a.hasValue(R.styleable.ShapeView_shape_centerColor)
                    ? new int[]{start, a.getColor(R.styleable.ShapeView_shape_centerColor, 0), end}
                    : new int[]{start, end};
        }
        orientation = GradientOrientation.values()[a.getInt(R.styleable.ShapeView_shape_gradientOrientation, orientation.ordinal())];
        boolean described = a.getIndexCount() > 0;
        a.recycle();
        // The background is painted only when the XML set at least one attribute, so a view with
        // none keeps its own background. ShapeView's views call intoBackground after building in
        // every case.
        if (described) intoBackground();
    }

    public int getSolidColor() {
        return solidColor;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int centerColor, int endColor) {
        gradientColors = new int[]{startColor, centerColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setGradientOrientation(GradientOrientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeSize = width;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        return setStrokeWidth(size);
    }

    public ShapeDrawableBuilder setRadius(int radius) {
        return setCornerRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;
        return this;
    }

    public ShapeDrawableBuilder setTopLeftRadius(float radius) {
        topLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setTopRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    public GradientDrawable buildDrawable() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shapeType);
        if (gradientColors != null) {
            d.setOrientation(orientation.value);
            d.setColors(gradientColors);
        } else {
            d.setColor(solidColor);
        }
        if (strokeSize > 0) d.setStroke(strokeSize, strokeColor);
        d.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return d;
    }

    public void intoBackground() {
        view.setBackground(buildDrawable());
    }
}
