/*
 * Replaces the picture selector's image preview with a layout that holds a
 * SubsamplingScaleImageView beside the inherited f_3 view. For view type 1 the holder loads the
 * media through Glide as a bitmap. Long images go to the subsampling view and others to f_3. Tap
 * and long-press listeners are set on whichever of the two views the long-image test picks, and
 * both forward to g_3 when it is set. Other view types keep the base adapter's holders.
 */
package com.renvator.module_common.util.album;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.adapter.PicturePreviewAdapter;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import app.picture.util.ConnectivityUtils;
import app.picture.util.ImageSizeUtils;

import target.ImageTarget;

import transition.ImageTransition;

import base.ResourceIds;

import gesture.OnViewTapListener;

public class CustomPreviewAdapter extends PicturePreviewAdapter {

    /**
     * Any view type other than 1 falls through to the base adapter, so only that type uses
     * custom_preview_image.
     */
    @NonNull
    @Override
    public BasePreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1: image item
        if (viewType == 1) {
            return new CustomPreviewImageHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(ResourceIds.Layout2.custom_preview_image,
                                    parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public static class CustomPreviewImageHolder extends BasePreviewHolder {

        public SubsamplingScaleImageView scaleImageView;

        public CustomPreviewImageHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void b(View itemView) {
            // The layout must contain scale_image_view, because f, g and h use scaleImageView
            // without a null check.
            scaleImageView = itemView.findViewById(ResourceIds.Id.scale_image_view);
        }

        @Override
        public void f(LocalMedia media, int maxWidth, int maxHeight) {
            // With no network nothing is requested for remote images, so the views keep whatever they
            // showed before. Local files are always loaded.
            if (!ConnectivityUtils.isAvailable(itemView.getContext())
                    && String.valueOf(media.l()).startsWith("http")) {
                return;
            }
            // String.valueOf turns a null path into "null", which fails the http test, so such
            // media still reach Glide.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(media.l())
                    .into(new ImageTarget<Bitmap>() {
                        // Failures are ignored, so a failed load leaves both views as they were.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {
                            // long images go to the subsampling view, scaled to fill the holder's size
                            if (ImageSizeUtils.isLongImage(resource.getWidth(), resource.getHeight())) {
                                scaleImageView.setVisibility(View.VISIBLE);
                                // For example, with this.a = 1080 and this.b = 2400, a 720×4000
                                // bitmap gives max(1.5, 0.6) = 1.5, so it is drawn at 1080×6000.
                                float maxScale = Math.max(
                                        ((float) CustomPreviewImageHolder.this.a / resource.getWidth()),
                                        ((float) CustomPreviewImageHolder.this.b / resource.getHeight())
                                );
                                // cachedBitmap tells the view not to recycle a bitmap that Glide
                                // still manages; the view starts at scale maxScale, centre (0, 0)
                                // and no rotation.
                                scaleImageView.setImage(ImageSource.cachedBitmap(resource),
                                        new ImageViewState(maxScale, new PointF(0, 0), 0));
                            } else {
                                // The subsampling view is hidden for normal images, because a
                                // reused holder may have shown it for a long image.
                                scaleImageView.setVisibility(View.GONE);
                                f_3.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }

        @Override
        public void g() {
            // f tests the decoded bitmap, g tests d_3's size and h tests the media's stored width
            // and height, so which view gets listeners depends on the size each method sees.
            if (ImageSizeUtils.isLongImage(d_3.getWidth(), d_3.getHeight())) {
                scaleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // g_3 can be null, in which case a tap does nothing.
                        if (g_3 != null) {
                            g_3.a();
                        }
                    }
                });
            } else {
                f_3.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        if (g_3 != null) {
                            g_3.a();
                        }
                    }
                });
            }
        }

        @Override
        public void h(LocalMedia media) {
            if (ImageSizeUtils.isLongImage(media.getWidth(), media.getHeight())) {
                scaleImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (g_3 != null) {
                            g_3.b(media);
                        }
                        // Returning false leaves the long press unconsumed, so Android may also
                        // deliver a click when the finger lifts.
                        return false;
                    }
                });
            } else {
                f_3.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (g_3 != null) {
                            g_3.b(media);
                        }
                        return false;
                    }
                });
            }
        }
    }
}
