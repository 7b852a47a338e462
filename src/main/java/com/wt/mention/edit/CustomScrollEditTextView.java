/*
 * Multi-line edit text that shares vertical drag gestures with its scrolling parent. It claims the
 * touch stream while its text can still scroll, and hands it back when the text does not overflow
 * or the scroll reaches the top or bottom edge. Size, measure, layout, text and focus changes post
 * updateRunnable, which recomputes scrollable and maxScrollDistance from the text layout, and the
 * touch handling then reads those cached values. onTouchEvent feeds per-move deltas to
 * handleScrollDelta, which calls requestDisallowInterceptTouchEvent on the parent. scrollConsumed,
 * reset on each ACTION_DOWN, makes dispatchTouchEvent cancel the rest of a gesture that has hit an
 * edge.
 */
package com.wt.mention.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class CustomScrollEditTextView extends AppCompatEditText {

    /*====================== 核心字段（统一语义） ======================*/
    public float lastTouchY;                 // 记录手指触摸的Y坐标（用于计算滑动距离）
    /**
     * Set only by updateScrollState when the hasOverflow result flips; it stays false until a
     * layout pass that has text lines.
     */
    public boolean scrollable;               // 内容是否可滚动（是否有溢出）
    /**
     * Cached by hasOverflow. It keeps its last value (0 at start) while the layout or heights are
     * unusable, and can be zero or negative when the text fits.
     */
    public int maxScrollDistance;           // 最大滚动距离 = 内容高度 - 可视高度
    /**
     * Set on hitting an edge by handleScrollDelta or onScrollChanged; cleared on each ACTION_DOWN
     * and whenever scrollable flips.
     */
    public boolean scrollConsumed;     // 标记：当前手势是否已触顶或触底（事件交还父容器）

    public boolean updatePending;               // 是否已有待执行的状态更新
    /**
     * The -1 starting values can never match real measurements, so the first updateScrollState
     * that has a layout always recomputes.
     */
    public int lastLayoutHeight = -1;           // 上次的 layout 高度
    public int lastViewHeight = -1;             // 上次的 View 高度
    public int lastLineCount = -1;              // 上次的行数

    /*====================== 构造 ======================*/
    public CustomScrollEditTextView(@NonNull Context context) {
        super(context);
        updatePending = false;
        initScrollBehavior();
    }

    public CustomScrollEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updatePending = false;
        initScrollBehavior();
    }

    public CustomScrollEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updatePending = false;
        initScrollBehavior();
    }


    /**
     * 判断是否存在有效的内容溢出
     */
    private boolean hasOverflow() {
        // Returns false without touching maxScrollDistance while there is no layout, no line, or a
        // non-positive height.
        if (getLayout() == null) {
            return false;
        }
        // 布局行数检查
        if (getLayout().getLineCount() <= 0) {
            return false;
        }
        // 内容高度与可视高度
        int contentHeight = getLayout().getHeight();
        // Example: a layout height of 800, a view height of 500, and compound paddings of 20 and
        // 20 give viewHeight 460 and maxScrollDistance 340, so the text overflows.
        int viewHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // 有效性检查（避免无效计算）
        if (contentHeight <= 0 || viewHeight <= 0) {
            return false;
        }
        // 计算最大可滚动距离（内容总高度 - 可视区域高度）
        maxScrollDistance = contentHeight - viewHeight;
        return maxScrollDistance > 0;
    }

    /**
     * 初始化滚动行为（开启垂直滚动条+禁用过度滚动）
     */
    private void initScrollBehavior() {
        // 开启垂直滚动条
        setVerticalScrollBarEnabled(true);
        // 禁用过度滚动（避免视觉干扰）
        setOverScrollMode(OVER_SCROLL_NEVER);

    }


    /**
     * 核心：刷新父容器拦截状态
     * 逻辑：
     * - 不可滚动 → 父容器抢占（DisallowIntercept(false)）
     * - 已触边 → 父容器抢占（DisallowIntercept(false)）
     * - 可滚动且未触边 → 子控件抢占（DisallowIntercept(true)）
     */
    public final void refreshParentIntercept() {
        // 子控件抢占的核心条件：① 可滚动 ② 未触边（顶/底均未触）
        boolean shouldChildHandle = scrollable && !scrollConsumed;
        // Passing true asks the parent not to intercept, so this view keeps the move events;
        // passing false lets the parent take them.
        requestParentIntercept(shouldChildHandle);
    }


    /**
     * 滑动处理核心逻辑（子控件优先策略）
     * 统一规则：deltaY>0=向上滑（看底部），deltaY<0=向下滑（看顶部）
     *
     * @param deltaY 滑动偏移量（正=向上，负=向下）
     */
    public final void handleScrollDelta(float deltaY) {
        // 1. 无可滚动 → 立即交还父控件
        if (!scrollable) {
            requestParentIntercept(false);
            return;
        }

        // 2. 已触边 → 交还父控件
        if (scrollConsumed) {
            requestParentIntercept(false);
            return;
        }

        // 3. 正常滚动逻辑（子控件优先）
        int currentScrollY = getScrollY();
        // A deltaY of exactly 0 matches neither branch and leaves the parent's state alone.
        // Example: scrollY 340, maxScrollDistance 340 and deltaY 12 count as the bottom reached,
        // so the parent may intercept and dispatchTouchEvent cancels the rest of the gesture.
        if (deltaY > 0) { // 向上滑（看底部）
            if (currentScrollY >= maxScrollDistance) { // 触底
                requestParentIntercept(false);
                scrollConsumed = true;
            } else {
                requestParentIntercept(true); // 未触底：子控件抢占
            }
        } else if (deltaY < 0) { // 向下滑（看顶部）
            if (currentScrollY <= 0) { // 触顶
                requestParentIntercept(false);
                scrollConsumed = true;
            } else {
                requestParentIntercept(true); // 未触顶：子控件抢占
            }
        }
    }

    /**
     * 核心：更新触摸状态（dispatchTouchEvent）
     * 保证每次DOWN事件都能正确刷新拦截状态
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Clearing the flag before the check below keeps a new ACTION_DOWN from being cancelled
        // because of the previous gesture's edge hit.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollConsumed = false;             // 重置触边标记（每次新手势生效）
            lastTouchY = event.getY();           // 记录触摸起始Y
        }

        // 触顶/触底后，后续事件转为ACTION_CANCEL
        if (scrollConsumed) {
            // Rewrites the same MotionEvent object, so super and onTouchEvent see ACTION_CANCEL
            // for every later event of this gesture.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 获取当前是否触底
     *
     * @return true=触底 false=未触底
     */
    public boolean isAtBottom() {
        // Both edge checks use the cached maxScrollDistance, so they lag until the next
        // updateScrollState; when the text fits, scroll 0 counts as both top and bottom.
        return getScrollY() >= maxScrollDistance;
    }

    /**
     * 获取当前是否触顶
     *
     * @return true=触顶 false=未触顶
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * 获取最大可滚动距离
     *
     * @return 最大可滚动距离（像素）
     */
    public int getMaxScrollDistance() {
        return maxScrollDistance;
    }

    /**
     * 获取内容是否可滚动
     *
     * @return true=可滚动 false=不可滚动
     */
    public boolean isScrollable() {
        return scrollable;
    }

    public final void requestParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        // Does nothing while the view has no parent.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * 防抖：取消尚未执行的更新，在下一帧执行状态更新
     */
    public final void scheduleUpdate() {
        // Removing the queued runnable before posting again collapses a burst of measure, layout
        // and text callbacks into a single later run on the main thread.
        if (updatePending) {
            removeCallbacks(updateRunnable);
        }
        post(updateRunnable);
        updatePending = true;
    }

    /**
     * 统一更新逻辑（高度计算在前，滚动状态在后）
     * 触发时机：文本变更/尺寸/测量/布局/焦点变化
     */
    public final Runnable updateRunnable = () -> updateScrollState();

    public final void updateScrollState() {
        updatePending = false;

        // 1. 先更新内容高度和可视高度
        if (getLayout() == null || getLayout().getLineCount() <= 0) {
            return;
        }
        int newLayoutHeight = getLayout().getHeight();
        int newViewHeight = getHeight();
        int newLineCount = getLayout().getLineCount();

        // Recomputes only when the layout height, full view height or line count changed; the view
        // height compared here includes padding, while hasOverflow subtracts it.
        if (newLayoutHeight != lastLayoutHeight || newViewHeight != lastViewHeight || newLineCount != lastLineCount) {
            this.lastLayoutHeight = newLayoutHeight;
            this.lastViewHeight = newViewHeight;
            this.lastLineCount = newLineCount;

            // 2. 重新计算是否可滚动状态
            boolean newScrollable = hasOverflow();
            if (scrollable != newScrollable) {
                scrollable = newScrollable;
                // scrollConsumed is left as it is when scrollable does not change.
                scrollConsumed = false; // 状态变化时重置触边标记
            }

        }
    }


    /*====================== 内容变化监听 ======================*/

    /**
     * 监听尺寸变化
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scheduleUpdate();
    }


    /**
     * 触发高度重计算和滚动状态更新
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        scheduleUpdate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only layout passes that changed the view bounds schedule an update.
        if (changed) {
            scheduleUpdate();
        }
    }

    /**
     * 内容变更时更新滚动状态
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Calls that neither remove nor insert any characters are skipped.
        if (lengthBefore != 0 || lengthAfter != 0) {
            scheduleUpdate();
        }
    }


    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // 编辑框聚焦时延迟触发更新
        if (focused) {
            // Replaces any queued run, including one from scheduleUpdate, with a single run 300 ms
            // later.
            removeCallbacks(updateRunnable);
            postDelayed(updateRunnable, 300);
            updatePending = true;
        }
    }

    /**
     * 监听滚动变化
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 实时更新触边/未触边状态（滚动时刷新）
        boolean reachedTop = (t <= 0);               // 触顶判定
        // t is the new vertical scroll offset; reaching either edge marks the gesture consumed,
        // whatever caused the scroll.
        boolean reachedBottom = (t >= maxScrollDistance); // 触底判定
        if (reachedTop || reachedBottom) {
            // 触顶/触底后，子控件不再抢占滑动事件
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollConsumed = true; // 标记已触边
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first, so the edit text does its own touch handling before the intercept
        // decisions below.
        boolean ret = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // 初始化：根据是否可滚动设置初始父容器拦截状态
                refreshParentIntercept();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // Example: lastTouchY 400 and currentY 380 give a deltaY of 20, a finger moving up
                // to show more of the bottom.
                float deltaY = lastTouchY - currentY; // 向上滑=正，向下滑=负
                lastTouchY = currentY;
                handleScrollDelta(deltaY);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手势结束：不可滚动则交还父容器
                if (!scrollable) {
                    requestParentIntercept(false);
                }
                break;
        }
        return ret;
    }
}
