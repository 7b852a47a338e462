/*
 * A Glide BitmapTransformation that crops an image to a centred circle and, when built with a size
 * and colour, strokes a border ring around it. transform hands off to cropCircle, which cuts the
 * centred square, fills a circle with it through a BitmapShader and then draws the border. The
 * result goes onto a bitmap taken from the pool or newly allocated. borderPaint is set only by the
 * two-argument constructor, and its presence decides whether a border is drawn.
 */
package ui;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderCrop extends BitmapTransformation {

    /**
     * Stays null with the no-argument constructor, which makes cropCircle skip the border.
     */
    public Paint borderPaint;
    /**
     * Defaults to 0, so without a border the square takes the full shorter side.
     */
    public float borderWidth;

    //默认提供的无参构造函数，不添加边框
    public CircleBorderCrop() {
    }

    //提供 size和color的构造函数，添加边框绘制能力
    public CircleBorderCrop(float sizeDp, int color) {
        // The dp size is converted to pixels and truncated to a whole number before being stored;
        // for example 2dp at density 1.5 gives 3 px.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, Resources.getSystem().getDisplayMetrics());
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output size depends only on the source.
        return cropCircle(pool, toTransform);
    }

    /**
     * @param pool      BitmapPool对象
     * @param source    原来的bitmap
     * @return 裁剪后的圆形图片
     */
    public final Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The side shrinks by half the border width. For a 200x300 source with a 3 px border: 200
        // - 1.5 = 198.5, truncated to 198, so x = 1 and y = 51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        //此构造函数，创建一个以source图片为底图，（x，y）为start，宽高是size的矩形区域
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        //默认拿一个同等大小的Bitmap
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        //默认拿到一个新图 ，那么需要新建Bitmap
        if (result == null) {
            // Used only when pool.get returns null.
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        //此对象，作为截圆的图形渲染
        Paint paint = new Paint();
        //按照Bitmapshader渲染和进行裁剪
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        //设置抗锯齿
        paint.setAntiAlias(true);
        // The radius is half the side, so the filled circle touches all four edges of the square.
        float circle = size / 2f;
        //裁剪成园
        canvas.drawCircle(circle, circle, circle, paint);

        //绘制边框
        if (borderPaint != null) {
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the ring inside the bitmap. For example, 99 - 1.5 = 97.5, and the ring spans 96
            // to 99.
            canvas.drawCircle(circle, circle, circle - (borderWidth / 2), borderPaint);
        }

        //返回圆形新图
        return result;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
