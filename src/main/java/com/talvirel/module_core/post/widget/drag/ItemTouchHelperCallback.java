/*
 * Drives drag-to-reorder and drag-to-delete for a RecyclerView of publish photos backed by the
 * shared files list. ItemTouchHelper calls onSelectedChanged when a drag starts; it vibrates,
 * starts the DragTargetTracker at the item's screen centre and tells the listener. onChildDraw
 * then feeds the tracker the moving centre and checks it against deleteZone, onMove reorders files
 * and the adapter, and clearView stops tracking and resets. The animationPending flag, set when a
 * release animation is requested, turns a hover over the delete zone into a removal. Long-press
 * dragging is off, so a drag begins only through an explicit ItemTouchHelper.startDrag call.
 */
package com.talvirel.module_core.post.widget.drag;

import dragging.DragTargetTracker;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvirel.module_core.post.adapter.CorePostPhotoPublishAdapter;
import com.renvator.module_common.db.model.post.CorePostPublishFileResource;
import com.renvator.module_common.util.VibratorUtils;
import com.renvator.module_common.util.CollectionUtils;
import com.renvator.module_common.util.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Callback for [RecyclerView] items drag interactions
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Its isDragging state decides whether onChildDraw takes over drawing or falls back to the
     * default.
     */
    public DragTargetTracker dragHelper;                // 拖动跟随
    public boolean vibrateEnabled;                     // 拖动震动
    /**
     * Mutated in place: onMove swaps entries and onChildDraw removes one, each followed by an
     * adapter notification.
     */
    public ArrayList<CorePostPublishFileResource> files;       // 发布图片
    public NestedScrollView scrollView;                // 滚动控件
    public CorePostPhotoPublishAdapter adapter;                  // 适配器
    /**
     * Only its vertical span is tested, so a dragged centre inside it at any x counts as over the
     * zone; null turns deletion off.
     */
    public View deleteZone;                            // 区域
    /**
     * Recomputed in getMovementFlags; for a layout manager that is neither linear nor grid, the
     * last values (initially 0, meaning no movement) are reused.
     */
    public int dragFlags;
    public int swipeFlags;
    public RecyclerView recyclerView;                        // 拖动控件
    public ViewGroup parentView;
    /**
     * Set by getAnimationDuration once ItemTouchHelper starts animating the released item; cleared
     * by resetDragState.
     */
    public boolean animationPending;                         // 松手后的动画已开始

    public ItemTouchHelperCallback(
            boolean vibrateEnabled,
            ArrayList<CorePostPublishFileResource> files,
            NestedScrollView scrollView,
            CorePostPhotoPublishAdapter adapter,
            View deleteZone,
            RecyclerView recyclerView,
            ViewGroup parentView
    ) {
        this.vibrateEnabled = vibrateEnabled;
        this.adapter = adapter;
        this.scrollView = scrollView;
        this.files = files;
        this.deleteZone = deleteZone;
        this.recyclerView = recyclerView;
        this.parentView = parentView;
        dragHelper = new DragTargetTracker(parentView);
    }

    public DragCallbacks listener;

    public interface DragCallbacks {
        void onItemRemoved();

        void onDragEnded();

        void setDragging(boolean dragging);

        void setDeleteHighlight(boolean highlight);
    }

    /**
     * Returns the UI to its idle look through the listener and clears the release flag; called
     * from clearView and after a deletion.
     */
    public final void resetDragState() {
        if (listener != null) {
            listener.setDeleteHighlight(false);
            listener.setDragging(false);
        }
        animationPending = false;
    }

    public void setListener(DragCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The tracker stops before super restores the item view; listener state is then reset and
        // onDragEnded fires last.
        dragHelper.stopDrag();
        super.clearView(recyclerView, viewHolder);
        resetDragState();
        if (listener != null) {
            listener.onDragEnded();
        }
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // ItemTouchHelper asks for this duration when the released item starts animating, so
        // reaching here marks that the finger is up.
        animationPending = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both allow dragging in all four
        // directions and no swiping.
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onChildDraw(Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (listener == null) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        // While the tracker is active, super is skipped, so the default translation of the item
        // view is not drawn and the tracker is moved instead.
        if (dragHelper.isDragging()) {
            int[] locationOnScreen = new int[2];
            viewHolder.itemView.getLocationOnScreen(locationOnScreen);

            // Centre of the dragged item is screen position plus drag offset plus half the size,
            // e.g. x 100, dX 40, width 200 gives 240.
            float draggedX = locationOnScreen[0] + dX + viewHolder.itemView.getWidth() / 2.0f;
            float draggedY = locationOnScreen[1] + dY + viewHolder.itemView.getHeight() / 2.0f;
            dragHelper.updatePosition(draggedX, draggedY);

            if (deleteZone != null) {
                int[] deleteZoneLocationOnScreen = new int[2];
                deleteZone.getLocationOnScreen(deleteZoneLocationOnScreen);

                int top = deleteZoneLocationOnScreen[1];
                int bottom = top + deleteZone.getHeight();

                // Only y is compared, with inclusive bounds.
                if (draggedY >= top && draggedY <= bottom) {
                    listener.setDeleteHighlight(true);
                    // Removal happens only once the finger is lifted over the zone; hovering alone
                    // just highlights.
                    if (animationPending) {
                        // The index is the holder's adapter position, so list indices must line up
                        // with adapter positions.
                        files.remove(viewHolder.getAdapterPosition());
                        listener.onItemRemoved();
                        adapter.notifyDataSetChanged();
                        // Stopping the tracker here makes later onChildDraw calls for this release
                        // fall through to super.
                        dragHelper.stopDrag();
                        resetDragState();
                    }
                } else {
                    listener.setDeleteHighlight(false);
                }
            }
            return;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * 拖动事件
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // When CollectionUtils reports the list empty, the move is refused.
        if (CollectionUtils.isListEmpty(files)) {
            return false;
        }

        int fromIndex = viewHolder.getAdapterPosition();
        int toIndex = target.getAdapterPosition();

        // A position equal to files.size() has no file behind it, so moves from or onto it are
        // refused.
        if (toIndex == files.size() || files.size() == fromIndex) {
            return false;
        }

        // Adjacent swaps shift the item step by step, e.g. from 1 to 3 swaps (1,2) then (2,3),
        // putting the item at 3 and sliding the two in between down by one.
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                Collections.swap(files, i, i + 1);
            }
        } else {
            for (int i = fromIndex; i > toIndex; i--) {
                Collections.swap(files, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromIndex, toIndex);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * 是拖动执行事件
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder == null) {
            return;
        }
        // Every non-idle state vibrates, passing 100L, when vibration is enabled.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && vibrateEnabled) {
            VibratorUtils.vibrate(AppContextHolder.getApplication(), 100L);
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            int[] locationOnScreen = new int[2];
            viewHolder.itemView.getLocationOnScreen(locationOnScreen);

            // The tracker starts at the item's screen centre, the same point onChildDraw later
            // computes with the drag offset added.
            float viewCenterX = locationOnScreen[0] + viewHolder.itemView.getWidth() / 2.0f;
            float viewCenterY = locationOnScreen[1] + viewHolder.itemView.getHeight() / 2.0f;

            dragHelper.startDrag(viewHolder.itemView, viewCenterX, viewCenterY);

        }
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            if (listener != null) {
                listener.setDragging(true);
            }
        }
        // super runs last, after the tracker and listener have been set up for the new state.
        super.onSelectedChanged(viewHolder, actionState);
    }
}
