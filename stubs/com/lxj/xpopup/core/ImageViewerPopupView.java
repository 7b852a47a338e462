// XPopup stand-in: a full-window pager of images drawn by the caller's image loader, with the
// subclass's layout over it; it reports page changes and long presses.
package com.lxj.xpopup.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import popup.ImageLoader;
import popup.OnPageChangeListener;

public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnPageChangeListener srcViewUpdateListener;
    protected ImageView srcView;
    private int position;
    private boolean infinite, showIndicator = true, showSaveButton = true, showPlaceholder = true;
    private int bgColor = 0xFF000000, placeholderColor = -1, placeholderStrokeColor = -1, placeholderRadius = -1;
    private TextView indicator;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        // srcView is kept but never read here, so the viewer only fades in, where XPopup zooms the
        // image out of srcView on opening and back into it on closing.
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnPageChangeListener listener) {
        srcViewUpdateListener = listener;
        return this;
    }

    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public ImageViewerPopupView isInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        showIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        showSaveButton = show;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        showPlaceholder = show;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int color) {
        placeholderStrokeColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        placeholderRadius = radius;
        return this;
    }

    public ImageViewerPopupView setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public void onImageLongPress(int position, Object url) {
    }

    private int realPosition(int page) {
        return urls.isEmpty() ? 0 : page % urls.size();
    }

    @Override
    protected View createContent() {
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(bgColor);
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewPager pager = new ViewPager(getContext());
        root.addView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infinite && urls.size() > 1 ? urls.size() * 1000 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                int index = realPosition(page);
                // A plain ImageView, so pictures cannot be pinch-zoomed or dragged to close as on
                // XPopup's photo pages.
                ImageView image = new ImageView(container.getContext());
                if (showPlaceholder && placeholderColor != -1) {
                    GradientDrawable placeholder = new GradientDrawable();
                    placeholder.setColor(placeholderColor);
                    if (placeholderStrokeColor != -1) placeholder.setStroke(1, placeholderStrokeColor);
                    if (placeholderRadius > 0) placeholder.setCornerRadius(placeholderRadius);
                    image.setBackground(placeholder);
                }
                image.setOnLongClickListener(v -> {
                    onImageLongPress(index, urls.get(index));
                    return true;
                });
                container.addView(image);
                if (imageLoader != null) imageLoader.loadImage(index, urls.get(index), image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = realPosition(page);
                showIndex();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onPageChange(ImageViewerPopupView.this, position);
            }
        });
        pager.setCurrentItem(infinite && urls.size() > 1 ? urls.size() * 500 + position : position, false);
        if (getImplLayoutId() != 0) popupImplView = inflateLayout(getImplLayoutId(), root);
        if (showIndicator) {
            indicator = new TextView(getContext());
            indicator.setTextColor(0xFFFFFFFF);
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            showIndex();
        }
        if (showSaveButton && imageLoader != null) {
            TextView save = new TextView(getContext());
            save.setText("保存");
            save.setTextColor(0xFFFFFFFF);
            save.setPadding(40, 40, 40, 40);
            save.setOnClickListener(v -> saveCurrent());
            root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        return root;
    }

    /** Copies the shown image from the loader's cache into the gallery. */
    private void saveCurrent() {
        Object url = urls.get(position);
        ContentResolver resolver = getContext().getContentResolver();
        new Thread(() -> {
            File file = imageLoader.getCacheFile(getContext(), url);
            if (file == null) return;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return;
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                in.transferTo(out);
            } catch (IOException ignored) {
            }
        }).start();
    }

    private void showIndex() {
        if (indicator != null) indicator.setText((position + 1) + "/" + urls.size());
    }
}
