/*
 * Drop-down PopupWindow that lists media folders in a RecyclerView placed over a mask view. The
 * constructor inflates the layout and sets the window options, then initViews binds the list, the
 * adapter and the click handlers. setFolders must supply data before showAsDropDown, which returns
 * early when the list is empty. Showing the popup notifies the listener, fades the mask in and
 * recomputes B on each folder from the current selection through markSelectedFolders. dismiss
 * zeroes the mask, notifies the listener and posts the real close to the next message-loop pass,
 * and the dismissing flag swallows any repeat calls in the meantime.
 */
package picture.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.picture.util.PopupUtils;
import app.picture.util.ScreenUtils;

import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.PictureAlbumAdapter;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.SelectionConfig;
import listeners.AlbumClickListener;

import java.util.List;

public class AlbumFolderPopup extends PopupWindow {
    /**
     * setFolders caps the list at maxHeight only when the folder count is above this value, so
     * exactly 8 folders still wrap to their content.
     */
    public static final int MAX_VISIBLE_FOLDERS = 8;

    public final Context context;
    public AlbumPopupListener listener;
    public PictureAlbumAdapter albumAdapter;
    public RecyclerView folderList;
    public SelectionConfig selectionConfig;
    /**
     * Set in initViews to 60% of the screen height, truncated to an int, so a height of 1999 gives
     * 1199.
     */
    public int maxHeight;

    public View maskView;
    public boolean dismissing = false;

    public AlbumFolderPopup(Context context, SelectionConfig config) {
        this.context = context;
        this.selectionConfig = config;
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.v, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.d);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        initViews();
    }

    public static AlbumFolderPopup create(Context context, SelectionConfig config) {
        return new AlbumFolderPopup(context, config);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFolders(List<LocalMediaFolder> folders) {
        albumAdapter.n(folders);
        albumAdapter.notifyDataSetChanged();

        // For example, 9 folders with a maxHeight of 1199 fix the list at 1199 so it scrolls,
        // while 8 or fewer folders wrap to their content.
        folderList.getLayoutParams().height = folders.size() > MAX_VISIBLE_FOLDERS ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void dismiss() {
        // Repeat calls made before the posted close runs return here, so onDismiss fires only once
        // per close.
        if (dismissing) {
            return;
        }

        maskView.setAlpha(0);
        if (listener != null) {
            listener.onDismiss();
        }
        dismissing = true;

        // Dismiss on the next message-loop pass
        maskView.post(new Runnable() {
            @Override
            public void run() {
                // super.dismiss is required here, because this.dismiss would stop at the guard
                // while dismissing is still true.
                AlbumFolderPopup.super.dismiss();
                dismissing = false;
            }
        });
    }

    public void markSelectedFolders() {
        // Each folder first gets B(false), then gets B(true) as soon as any selected media's J()
        // equals its j() or its a() is -1. The -1 test sits inside the inner loop, so when nothing
        // is selected every folder stays false.
        List<LocalMediaFolder> folders = albumAdapter.o();
        for (int i = 0; i < folders.size(); i++) {
            LocalMediaFolder folder = folders.get(i);

            folder.B(false);
            albumAdapter.notifyItemChanged(i);
            for (int j = 0; j < selectionConfig.getSelectedCount(); j++) {
                LocalMedia media = (LocalMedia) selectionConfig.getSelectedMedia().get(j);
                if (TextUtils.equals(folder.j(), media.J())
                        || folder.a() == -1) {
                    folder.B(true);
                    albumAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public List<LocalMediaFolder> getFolders() {
        return albumAdapter.o();
    }

    public int getFirstFolderCount() {
        if (getFolderCount() > 0) {
            return getFolder(0).l();
        }
        return 0;
    }

    /**
     * Returns null when the list is empty or when index is at or beyond its size; for example,
     * with 3 folders, index 3 gives null.
     */
    public LocalMediaFolder getFolder(int index) {
        if (albumAdapter.o().size() > 0
                && index < albumAdapter.o().size()) {
            return albumAdapter.o().get(index);
        }
        return null;
    }

    public int getFolderCount() {
        return albumAdapter.o().size();
    }

    public final void initViews() {
        maxHeight = (int)(ScreenUtils.getScreenHeight(this.context) * 0.6);
        folderList = getContentView().findViewById(R.id.i);
        maskView = getContentView().findViewById(R.id.Q);
        folderList.setLayoutManager(new WrapContentLinearLayoutManager(this.context));
        albumAdapter = new PictureAlbumAdapter(selectionConfig);
        folderList.setAdapter(albumAdapter);

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Unlike the mask, this view closes the popup only when PopupUtils.isDismissible() allows
        // it.
        getContentView().findViewById(R.id.P).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (PopupUtils.isDismissible()) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setAlbumClickListener(AlbumClickListener listener) {
        albumAdapter.r(listener);
    }

    public void setListener(AlbumPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (getFolders() == null || getFolders().size() == 0) {
            return;
        }

        // On notch screens the popup is placed at the anchor's bottom edge in window coordinates,
        // so an anchor with top 100 and height 56 gives y 156. Otherwise the stock drop-down
        // placement applies.
        if (PopupUtils.isNotchScreen()) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
        dismissing = false;

        if (listener != null) {
            listener.onShow();
        }

        // Fades the mask, which dismiss left at zero, to full opacity over 250 ms after a 250 ms
        // delay.
        maskView.animate().alpha(1.0f).setDuration(250).setStartDelay(250).start();
        markSelectedFolders();
    }

    public interface AlbumPopupListener {
        void onShow();
        void onDismiss();
    }
}
