/*
 * Draws a horizontal progress bar as a custom View: a border, a fill sized by progress over
 * maxProgress, a moving translucent highlight, and centered text. Layout runs onMeasure and then
 * onSizeChanged, which calls initPaints to build paints, bounds and the highlight bitmap, and then
 * createBackBuffer to allocate the off-screen bitmap and start the animation thread if the bar is
 * running. Each onDraw paints the fill and the highlight into that buffer and copies it onto the
 * view through a rounded-rect BitmapShader. The class is its own Runnable: the background thread
 * shares shimmerOffset, progress and stopped with the UI thread and requests redraws with
 * postInvalidate, while setStop, finish, reset and the window attach callbacks start or interrupt
 * it.
 */
package com.renvator.module_common.util.versionUpgrade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import resources.ResourceIds;

public class FileProgressBar extends View implements Runnable {
    /**
     * The filled fraction is progress / maxProgress; setProgress clamps any value at or above
     * maxProgress down to maxProgress.
     */
    public float progress = 0f;
    public float maxProgress = 100f;   //最大进度
    public int textSize;
    public int runningColor;
    public int stoppedColor;
    public int progressTextColor; //进度中心文字颜色
    public int cornerRadius; //圆角半径
    public int progressRadius; //进度条圆角半径

    /**
     * Set only by finish() and cleared by reset(); while it is true, toggle() does nothing.
     */
    public boolean finished = false;
    /**
     * While true, the highlight thread leaves its loop, setProgress ignores new values and
     * drawProgress skips the highlight.
     */
    public boolean stopped = false;
    /**
     * Solid-mode fill color; setStop and initPaints switch it between runningColor and
     * stoppedColor.
     */
    public int currentColor; //默认为runningColor颜色
    /**
     * Read from the borderWidth attribute and used twice: as the border stroke width and as the
     * inset of the fill from every edge.
     */
    public int padding; //进度条距边缘距离
    public int borderColor; //边框颜色

    // 背景图相关属性
    public boolean useImageBackground = false;
    public int progressImageResId; // 进度图片资源
    /**
     * Any nonzero value scales the image to the bar height and keeps its ratio; only 1 then tiles
     * it, while other nonzero values stretch the scaled copy across the full width.
     */
    public int imageBackgroundMode = 0; // 背景模式：0-拉伸填充，1-保持比例平铺
    public Bitmap progressImage; // 进度背景图片

    /**
     * Left x of the highlight inside the back buffer; the animation thread advances it and the UI
     * thread draws it.
     */
    public float shimmerOffset;
    public RectF bounds;
    public Paint borderPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public Rect textBounds;
    /**
     * Off-screen canvas over backBuffer; each frame's fill and highlight are composed here before
     * the buffer is copied to the view.
     */
    public Canvas backCanvas;
    public Bitmap backBuffer;
    public BitmapShader bitmapShader;
    public Bitmap highlightBitmap;
    public Thread progressThread;
    public OnProgressChangeListener progressChangeListener;
    public String progressText;
    // 默认高度
    public int defaultHeight = 35;
    public boolean useGradient;
    public int gradientStartColor;
    public int gradientMidColor;
    public int gradientEndColor;

    /**
     * SRC_ATOP keeps the highlight only where the buffer already holds fill pixels, so it never
     * shows over the empty track.
     */
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    public FileProgressBar(Context context) {
        this(context, null);
    }

    public FileProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only XML attributes are read here; paints and bitmaps wait for onSizeChanged because
        // they need the measured size.
        readAttributes(attrs);
    }

    // 将dp转为px的辅助方法
    public final int dpToPx(int dp) {
        // The cast truncates toward zero: 35 dp at density 2.75 is 96.25, which becomes 96 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    public final void drawBorder(Canvas canvas) {
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
    }

    // 获取进度文本的辅助方法
    private String getProgressText() {
        // Always empty, so the centered text and its clipped copy both draw an empty string.
        return "";
    }
    /**
     * Centers the text by its tight bounds: with view width 300, text width 40, view height 70 and
     * text height 20, x is 130 and the baseline y is 45.
     */
    public final void drawCenteredText(Canvas canvas) {
        textPaint.setColor(progressTextColor);
        progressText = getProgressText();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int width = textBounds.width();
        int height = textBounds.height();
        float x = (getMeasuredWidth() - width) / 2f;
        float y = (getMeasuredHeight() + height) / 2f;
        canvas.drawText(progressText, x, y, textPaint);
    }

    public final void drawProgressText(Canvas canvas) {
        textPaint.setColor(progressTextColor);
        int width = textBounds.width();
        int height = textBounds.height();
        float x = (getMeasuredWidth() - width) / 2f;
        float y = (getMeasuredHeight() + height) / 2f;
        // Draws the same text a second time, clipped from the text's left edge to the fill edge
        // and capped at 1.1 times the text width. Nothing is drawn until the fill passes x: at 50%
        // of 300 px, progressWidth is 150 and the clip runs from 130 to min(150, 174) = 150.
        float progressWidth = (progress / maxProgress) * getMeasuredWidth();  // 进度条的宽度，根据进度更新
        if (progressWidth > x) {
            canvas.save();  // 保存当前画布状态
            canvas.clipRect(x, 0, Math.min(progressWidth, x + width * 1.1f), getMeasuredHeight());  // 只绘制进度已覆盖的部分
            canvas.drawText(progressText, x, y, textPaint);  // 绘制进度文本
            canvas.restore();  // 恢复画布状态
        }
    }

    /**
     * Paints the image fill into the given canvas, clipped from padding to right, which is the
     * fill edge. A scaled copy is built, drawn and recycled on every call; any exception is
     * printed and swallowed, so that frame shows no image fill.
     */
    public final void drawImageProgress(Canvas canvas, float height, float top, float right) {
        if (progressImage != null && !progressImage.isRecycled()) {
            try {
                // 计算可绘制区域的实际宽度
                float drawWidth = getMeasuredWidth() - (padding * 2);
                if (height <= 0 || drawWidth <= 0) {
                    return; // 避免无效尺寸
                }

                Bitmap resizedBitmap = null;

                if (imageBackgroundMode != 0) {
                    // 保持比例缩放
                    // 基于进度条高度计算缩放比例
                    if (progressImage.getHeight() > 0) {
                        // Keep-ratio case: a 100x20 image and a 40 px bar height give scale 2 and
                        // a 200x40 copy.
                        float scale = height / (float)progressImage.getHeight();
                        int newWidth = (int)(progressImage.getWidth() * scale);
                        int newHeight = (int)height;

                        // 确保新的宽度和高度是有效的
                        newWidth = Math.max(1, newWidth);
                        newHeight = Math.max(1, newHeight);

                        resizedBitmap = Bitmap.createScaledBitmap(
                                progressImage, newWidth, newHeight, true);
                    }
                } else {
                    // 拉伸填充模式
                    // 确保target width和height为正值
                    int targetWidth = Math.max(1, (int)drawWidth);
                    int targetHeight = Math.max(1, (int)height);

                    resizedBitmap = Bitmap.createScaledBitmap(
                            progressImage, targetWidth, targetHeight, true);
                }

                if (resizedBitmap != null && !resizedBitmap.isRecycled()) {
                    canvas.save();

                    // 裁剪到进度范围
                    canvas.clipRect(padding, top, right, top + height);

                    // 根据模式绘制
                    if (imageBackgroundMode == 1) {
                        // 平铺模式
                        for (float x = padding; x < padding + drawWidth; x += resizedBitmap.getWidth()) {
                            canvas.drawBitmap(resizedBitmap, x, top, progressPaint);
                        }
                    } else {
                        // 拉伸模式
                        canvas.drawBitmap(resizedBitmap,
                                new Rect(0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight()),
                                new RectF(padding, top, padding + drawWidth, top + height),
                                progressPaint);
                    }

                    canvas.restore();

                    // 清理资源避免内存泄漏
                    if (resizedBitmap != progressImage) {
                        resizedBitmap.recycle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the fill on every frame: clears the back buffer, paints an image, gradient or solid
     * fill, overlays the highlight, and then draws the buffer onto the view inside the rounded
     * bounds.
     */
    public final void drawProgress(Canvas canvas) {
        // The fill edge is measured from the view's left edge: progress 25 of 100 on a 400 px view
        // gives 100.
        float right = (progress / maxProgress) * getMeasuredWidth();
        // CLEAR erases the previous frame; without it, old fill and highlight positions would stay
        // visible.
        backCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float height = getMeasuredHeight() - (padding * 2);
        float top = padding;
        // The fill rect is never narrower than two progress radii, so its rounded ends keep their
        // shape; when the real edge is shorter, the branches below clip it back to right.
        float bottom = top + height;

        // 创建进度区域的矩形
        RectF progressRect = new RectF(padding, top,
                Math.max(right, progressRadius*2), bottom);

        // 检查是否使用图片背景
        if (useImageBackground && progressImage != null && !progressImage.isRecycled()) {
            // 使用图片绘制进度背景
            drawImageProgress(backCanvas, height, top, right);
        }
        // 否则检查是否使用渐变色
        else if (useGradient && right > 0) {
            // 创建渐变 - 三段式渐变效果
            LinearGradient gradient = new LinearGradient(
                    0, 0, right, 0,
                    new int[]{gradientStartColor, gradientMidColor, gradientEndColor},
                    new float[]{0, 0.5f, 1},
                    Shader.TileMode.CLAMP
            );
            // The gradient spans 0 to right, so the end color always sits at the current edge and
            // the colors stretch as progress grows; CLAMP extends the edge colors outside that
            // span.
            progressPaint.setShader(gradient);

            // 使用圆角矩形绘制
            if (right < progressRadius*2) {
                // 裁剪后绘制
                backCanvas.save();
                // Example with progressRadius 10: at right 12, the rect is drawn 20 px wide and
                // clipped at 12, so it shows a cut rounded cap instead of a squashed one.
                backCanvas.clipRect(padding, top, right, bottom);
                backCanvas.drawRoundRect(progressRect, progressRadius, progressRadius, progressPaint);
                backCanvas.restore();
            } else {
                // 直接绘制圆角矩形
                backCanvas.drawRoundRect(progressRect, progressRadius, progressRadius, progressPaint);
            }
        } else {
            // 纯色填充
            progressPaint.setColor(currentColor);
            // Each frame ends by setting the buffer's BitmapShader on this paint, so the shader is
            // cleared here; otherwise it would override the solid color.
            progressPaint.setShader(null);

            // 使用圆角矩形绘制
            if (right < progressRadius*2) {
                // 裁剪后绘制
                backCanvas.save();
                backCanvas.clipRect(padding, top, right, bottom);
                backCanvas.drawRoundRect(progressRect, progressRadius, progressRadius, progressPaint);
                backCanvas.restore();
            } else {
                // 直接绘制圆角矩形
                backCanvas.drawRoundRect(progressRect, progressRadius, progressRadius, progressPaint);
            }
        }

        // 未停止时绘制高光动画
        if (!stopped) {
            progressPaint.setXfermode(xfermode);
            backCanvas.drawBitmap(highlightBitmap, shimmerOffset, 0, progressPaint);
            // The xfermode is removed again so the final copy to the view blends normally.
            progressPaint.setXfermode(null);
        }

        // 绘制整体进度条的背后的渐进度条
        bitmapShader = new BitmapShader(backBuffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        progressPaint.setShader(bitmapShader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressPaint);
    }

    /**
     * After this, setProgress is ignored while the bar is stopped and toggle is ignored while it
     * is finished; reset() clears both flags.
     */
    public void finish() {
        finished = true;
        setStop(true);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Runs on each valid size change. The paints and the highlight bitmap are created only once,
     * so later changes to padding, textSize or height do not reach them. Bounds, colors and the
     * back buffer are rebuilt every time.
     */
    public final void initPaints() {
        if (borderPaint == null) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(padding);
        }
        if (progressPaint == null) {
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setStyle(Paint.Style.FILL);
        }
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);
        }
        if (textBounds == null) {
            textBounds = new Rect();
        }
        // Inset by padding on every side; both the border and the buffer copy are drawn into this
        // rect.
        bounds = new RectF(padding, padding, getMeasuredWidth() - padding, getMeasuredHeight() - padding);
        if (stopped) {
            currentColor = stoppedColor;
        } else {
            currentColor = runningColor;
        }
        // On each size change this overwrites any progressTextColor set earlier with the resource
        // color.
        progressTextColor = getContext().getColor(ResourceIds.ColorTokens.progressTextColor);

        // 初始化进度背景图片
        if (useImageBackground && progressImageResId != 0 && progressImage == null) {
            progressImage = BitmapFactory.decodeResource(getContext().getResources(), progressImageResId);
        }

        if (highlightBitmap == null) {
            int width = dpToPx(50); // 使用当前设备密度转换
            // The highlight spans the fill height; the 50 dp width is fixed.
            int height = getMeasuredHeight() - padding * 2; // 减去上下padding，确保不会半边溢出

            // 确保高度大于0避免崩溃
            if (height > 0) {
                highlightBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(highlightBitmap);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                // Alpha 80 out of 255 turns the white band into a translucent sheen.
                paint.setAlpha(80);
                // 绘制矩形，宽度为 width，高度为 height
                canvas.drawRect(0, 0, width, height, paint);
            } else {
                // 如果高度无效，创建一个最小尺寸的bitmap
                highlightBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        }
        // Starts the highlight fully left of the buffer so that it slides in from outside the
        // view.
        shimmerOffset = -highlightBitmap.getWidth();

        // 创建背后渐变buffer
        createBackBuffer();
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStopped() {
        return stopped;
    }

    public final void readAttributes(AttributeSet attrs) {
        // Dimension defaults of 12, 0 and 1 are raw pixels, and progressRadius falls back to the
        // cornerRadius already resolved.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.FileProgressBar);
        try {
            textSize = (int) typedArray.getDimension(ResourceIds.Styleable.FileProgressBar_textSize, 12);
            runningColor = typedArray.getColor(ResourceIds.Styleable.FileProgressBar_runningColor, Color.parseColor("#40c4ff"));
            stoppedColor = typedArray.getColor(ResourceIds.Styleable.FileProgressBar_stoppedColor, Color.parseColor("#ff9800"));
            cornerRadius = (int) typedArray.getDimension(ResourceIds.Styleable.FileProgressBar_cornerRadius, 0);
            progressRadius = (int) typedArray.getDimension(ResourceIds.Styleable.FileProgressBar_progressRadius, cornerRadius);
            padding = (int) typedArray.getDimension(ResourceIds.Styleable.FileProgressBar_borderWidth, 1);
            borderColor = typedArray.getColor(ResourceIds.Styleable.FileProgressBar_borderColor, Color.parseColor("#40c4ff"));

            // 渐变色相关参数
            useGradient = typedArray.getBoolean(ResourceIds.Styleable.FileProgressBar_useGradient, false);
            gradientStartColor = typedArray.getColor(ResourceIds.Styleable.FileProgressBar_gradientStartColor, Color.parseColor("#40c4ff"));
            gradientMidColor = typedArray.getColor(ResourceIds.Styleable.FileProgressBar_gradientMidColor, Color.parseColor("#2196F3"));
            gradientEndColor = typedArray.getColor(ResourceIds.Styleable.FileProgressBar_gradientEndColor, Color.parseColor("#1976D2"));

            useImageBackground = typedArray.getBoolean(ResourceIds.Styleable.FileProgressBar_useImageBackground, false);
            progressImageResId = typedArray.getResourceId(ResourceIds.Styleable.FileProgressBar_progressImage, 0);
            imageBackgroundMode = typedArray.getInt(ResourceIds.Styleable.FileProgressBar_imageBackgroundMode, 0);
        }
        finally {
            // The finally block recycles the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    /**
     * Replaces the off-screen buffer after a size change or reset, and restarts the highlight
     * thread if the bar is running. The old thread is interrupted first, so its sleep throws and
     * its loop ends.
     */
    public final void createBackBuffer() {
        if (backBuffer != null && !backBuffer.isRecycled()) {
            backBuffer.recycle();
        }
        if (progressThread != null && !progressThread.isInterrupted()){
            progressThread.interrupt();
        }
        // The buffer is the view size minus one padding, which reaches the right and bottom edges
        // of bounds: a width of 400 with padding 2 gives 398, matching bounds.right.
        int width = getMeasuredWidth() - padding;
        int height = getMeasuredHeight() - padding;
        // 确保宽高大于0
        if (width > 0 && height > 0) {
            backBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            backCanvas = new Canvas(backBuffer);
            if (!stopped) {
                progressThread = new Thread(this);
                progressThread.start();
            }
        }
    }

    /**
     * setStop(true) interrupts the running thread first; the state is then cleared to running at
     * zero progress, and createBackBuffer starts a new thread only if the view is already
     * measured.
     */
    public void reset() {
        setStop(true);
        progress = 0;
        finished = false;
        stopped = false;
        currentColor = runningColor;
        progressText = ""; // 重置进度文本
        // 确保高度计算安全
        if (highlightBitmap != null) {
            shimmerOffset = -highlightBitmap.getWidth();
        }
        // 确保尺寸有效再创建后台缓冲区
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            createBackBuffer();
        }
    }

    /**
     * Flips between running and stopped; has no effect after finish().
     */
    public void toggle() {
        if (!finished) {
            if (stopped) {
                setStop(false);
            } else {
                setStop(true);
            }
        }
    }

    /**
     * Skips drawing until initPaints has created bounds and the back buffer.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backBuffer == null || bounds == null) {
            // 尚未初始化，跳过绘制
            return;
        }
        drawBorder(canvas);
        drawProgress(canvas);
        drawCenteredText(canvas);
        // Must run after drawCenteredText, which sets the progressText and textBounds read here.
        drawProgressText(canvas);
    }

    /**
     * Width is always the size from the parent spec. Height is defaultHeight (35 dp) under
     * AT_MOST, ignoring the parent's limit, and the spec size otherwise, which can be 0 under
     * UNSPECIFIED.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec); // 使用父容器宽度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 定义期望的高度
        int desiredHeight = 0;
        // 计算最终的高度
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                desiredHeight = dpToPx(defaultHeight); // 使用dpToPx转换
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                desiredHeight = heightSize;
                break;
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 只有在视图已经有有效尺寸时才初始化
        if (w > 0 && h > 0) {
            initPaints();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新附加时恢复高光动画
        if (!stopped && backBuffer != null && !backBuffer.isRecycled()) {
            progressThread = new Thread(this);
            progressThread.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // 离开窗口时结束高光动画线程
        if (progressThread != null) {
            // The interrupt breaks the thread's sleep, so it stops posting redraws for a detached
            // view.
            progressThread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Every 20 ms, moves the highlight 5 dp right and posts a redraw. At density 2 that is 10 px
     * per step, about 500 px per second; once the highlight reaches the fill edge, it jumps back
     * to minus its own width.
     */
    @Override
    public void run() {
        int bitmapWidth = highlightBitmap.getWidth();
        try {
            while (!stopped && !progressThread.isInterrupted()) {
                shimmerOffset += dpToPx(5); // 转dpToPx
                float currentProgressWidth = (progress / maxProgress) * getMeasuredWidth();
                if (shimmerOffset >= currentProgressWidth) {
                    shimmerOffset = -bitmapWidth;
                }
                // This runs off the UI thread, so postInvalidate is used to queue the redraw.
                postInvalidate();
                Thread.sleep(20);
            }
        }
        catch (InterruptedException e) {
            // An interrupt during sleep ends up here, which ends the thread.
            e.printStackTrace();
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    /**
     * Ignored while stopped. Values below maxProgress are stored as given, including negative
     * ones; with maxProgress 100, any value of 100 or more stores 100 and calls finish(), so the
     * listener then receives finished as true.
     */
    public void setProgress(float progress) {
        if (!stopped) {
            if (progress < maxProgress) {
                this.progress = progress;
            } else {
                this.progress = maxProgress;
                finish();
            }
            invalidate();
            if (progressChangeListener != null) {
                progressChangeListener.onProgressChanged(this.progress, finished);
            }
        }
    }

    /**
     * 设置进度背景图片资源
     */
    public void setProgressImageBackground(int resId) {
        // Any previous image is recycled before the new one is decoded, and resId 0 clears it.
        // initPaints decodes only when progressImage is null, so this is the way to swap images
        // after layout.
        progressImageResId = resId;

        // 如果已有图片，先回收
        if (progressImage != null && !progressImage.isRecycled()) {
            progressImage.recycle();
        }

        // 加载新图片
        if (resId != 0) {
            progressImage = BitmapFactory.decodeResource(getContext().getResources(), resId);
        } else {
            progressImage = null;
        }

        // 重绘
        invalidate();
    }

    /**
     * 设置是否使用图片背景
     */
    public void setUseImageBackground(boolean useImage) {
        // Has a visible effect only if progressImage is loaded; otherwise drawProgress falls back
        // to the gradient or solid fill.
        useImageBackground = useImage;
        invalidate();
    }

    public void setStop(boolean stop) {
        this.stopped = stop;
        // Stopping interrupts the current thread if there is one; resuming creates and starts a
        // new thread on every call.
        if (stopped) {
            currentColor = stoppedColor;
            // 尚未布局时线程可能还未创建
            if (progressThread != null) {
                progressThread.interrupt();
            }
        } else {
            currentColor = runningColor;
            progressThread = new Thread(this);
            progressThread.start();
        }
        invalidate();
    }

    /**
     * setProgress calls this with the value it stored and the current finished flag.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(float progress, boolean isFinished);
    }
}
