/*
 * Callback receiving the image viewer popup and its newly selected index.
 */
package popup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnPageChangeListener {
    void onPageChange(@NonNull ImageViewerPopupView popupView, int newIndex);
}
