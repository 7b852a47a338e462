/*
 * Builds a reusable top title bar from XML attributes. The constructor chain reads styled
 * attributes, inflates a fixed layout into this view, looks up the child views, then applies
 * colors, texts, sizes and icons. viewType picks which of the left area, center title and right
 * controls are visible, and VIEW_TYPE_CUSTOM swaps the title row for a caller-supplied view.
 * Chained setters later change both the stored value and the matching widget. A click on a left or
 * right control goes first to that side's listener, then to the shared listener, and otherwise to
 * a built-in default; every click is reported to the Sensors Data tracker.
 */
package com.renvator.module_common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ActivityStackManager;
import app.util.DensityUtils;

import res.ResourceIds;

/**
 * 通用顶部标题栏
 */
public class CommonToolBar extends FrameLayout implements View.OnClickListener {

    //标题栏视图类型
    public static final int VIEW_TYPE_0 = 0;
    /**
     * These values match the viewType attribute read in initAttributes. updateViewByType maps each
     * one to a set of visibilities, and a value without its own case, VIEW_TYPE_CUSTOM included,
     * gets the same visibilities as VIEW_TYPE_0.
     */
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    //自定义的布局
    public static final int VIEW_TYPE_CUSTOM = 1000;
    /**
     * Stays 0 when the view is built without attributes, because initAttributes returns before
     * reading anything.
     */
    public int viewType; //布局类型
    /**
     * Set from View.inflate with this as parent, which returns the parent, so it refers to this
     * toolbar itself.
     */
    public View rootView; //根布局
    public Toolbar toolbar;
    public LinearLayout customContainer; //自定义布局的容器
    public View dividerView;
    public RelativeLayout titleLayout; //标题栏布局
    public RelativeLayout leftLayout; //左边返回布局
    public ImageView leftTitleImg; //左边返回按钮
    public TextView leftTitle; //左标题
    public TextView centerTitle; //标题文字
    public ImageView rightSecondaryImg; //右边的第二个按钮
    public ImageView rightTitleImg; //右边按钮
    public TextView rightTitleView; //右标题
    public View bottomLine; //底部线条
    //设计参数
    public int leftImgRes; //左边按钮图片
    /**
     * Overwritten in initAttributes by the attribute, or by the default string resource when the
     * attribute is empty. This literal therefore remains only when no attributes were given.
     */
    public String leftTitleText = "返回"; //左标题
    public int leftTitleColor; //左标题颜色
    public String centerTitleText; //标题
    public int centerTitleColor; //标题颜色
    public int rightImgRes; //右边按钮图片
    public String rightTitleText; //右标题
    public int rightTitleColor; //右标题颜色
    public int toolbarBackgroundColor; //ToolBar的背景色
    public int titleBackgroundColor; //标题栏背景色
    public boolean showBottomLine;// 底部线条
    public boolean showLeftTitle;//文字版返回为 true, 图片版返回为false

    /**
     * Caller-supplied view for custom mode; refreshCustomLayout replaces it whenever
     * customLayoutType is non-zero.
     */
    public View customLayoutView = null;// 自定义布局view
    /**
     * Layout resource id inflated in custom mode, with 0 meaning none.
     */
    public int customLayoutType = 0; //自定义布局type

    //控件回调
    public OnRightClickListener rightClickListener;//右边控件点击回调
    public OnLeftClickListener leftClickListener;//左边控件点击回调
    /**
     * Consulted only when the side-specific listener for the clicked side is null.
     */
    public OnAllViewClickListener allViewClickListener;//左右控件共用的点击回调
    //default图标
    public int defaultResId = ResourceIds.Drawable.defaultIcon;

    //文字大小
    public float leftTitleSize = 16;
    /**
     * Text sizes are held in sp, since TextView.setTextSize(float) takes sp; initAttributes
     * converts the XML dimension back to sp.
     */
    public float centerTitleSize = 18;
    public float rightTitleSize = 16;

    /**
     * A null AttributeSet makes initAttributes return at once, so nothing is inflated and every
     * view field stays null. The setters and getters that touch child views need the toolbar to be
     * created from XML.
     */
    public CommonToolBar(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    public CommonToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public CommonToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("NewApi")
    public CommonToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Every constructor ends here, and the whole view setup happens inside initAttributes.
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Takes effect only in custom mode. It takes the title row and bottom line out of
     * customContainer, drops any earlier custom view, inflates customLayoutType when it is
     * non-zero, and appends the result.
     */
    public final void refreshCustomLayout() {
        if (isCustomLayoutType()) {
            if (customContainer != null) {
                customContainer.removeView(titleLayout);
                customContainer.removeView(bottomLine);
                if (customLayoutView != null) customContainer.removeView(customLayoutView);
            }
            // With a null parent, the layout_* attributes on the inflated XML root are not
            // applied; addView then gives the view the container's default params.
            if (customLayoutType != 0) {
                customLayoutView = View.inflate(getContext(), customLayoutType, null);
            }
            if (customLayoutView != null) {
                customContainer.addView(customLayoutView);
            }
        }
    }

    //初始化属性
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // Precondition for all the view setup below: without attributes nothing is read and the
        // layout is never inflated.
        if (attrs == null) {
            return;
        }
        //获取属性资源
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CommonToolBar);
        viewType = typedArray.getInteger(ResourceIds.Styleable.viewType, 0);
        customLayoutType = typedArray.getResourceId(ResourceIds.Styleable.customLayout, customLayoutType);
        // Each color falls back to the given parsed literal when the XML leaves the attribute out.
        toolbarBackgroundColor = typedArray.getColor(ResourceIds.Styleable.toolbarBackgroundColor, Color.parseColor("#FFFFFF"));
        titleBackgroundColor = typedArray.getColor(ResourceIds.Styleable.titleBackgroundColor, Color.parseColor("#FFFFFF"));
        leftImgRes = typedArray.getResourceId(ResourceIds.Styleable.leftImgRes, defaultResId);
        leftTitleText = typedArray.getString(ResourceIds.Styleable.leftTitleText);
        leftTitleColor = typedArray.getColor(ResourceIds.Styleable.leftTitleColor, Color.parseColor("#222222"));
        centerTitleText = typedArray.getString(ResourceIds.Styleable.centerTitleText);
        centerTitleColor = typedArray.getColor(ResourceIds.Styleable.centerTitleColor, Color.parseColor("#222222"));
        rightImgRes = typedArray.getResourceId(ResourceIds.Styleable.rightImgRes, defaultResId);
        rightTitleText = typedArray.getString(ResourceIds.Styleable.rightTitleText);
        rightTitleColor = typedArray.getColor(ResourceIds.Styleable.rightTitleColor, Color.parseColor("#222222"));
        showBottomLine = typedArray.getBoolean(ResourceIds.Styleable.showBottomLine, false);
        showLeftTitle = typedArray.getBoolean(ResourceIds.Styleable.showLeftTitle, false);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // getDimension returns pixels, so the fallback is the sp default times scaledDensity and
        // the result is divided back to sp. Example with scaledDensity 3: no attribute gives 16 ×
        // 3 = 48 px, then 48 / 3 = 16; an XML value of 20sp gives 60 px, then 20.
        leftTitleSize = typedArray.getDimension(ResourceIds.Styleable.leftTitleSize, leftTitleSize * scaledDensity) / scaledDensity;
        centerTitleSize = typedArray.getDimension(ResourceIds.Styleable.centerTitleSize, centerTitleSize * scaledDensity) / scaledDensity;
        rightTitleSize = typedArray.getDimension(ResourceIds.Styleable.rightTitleSize, rightTitleSize * scaledDensity) / scaledDensity;
        // getString returns null for a missing attribute, and isEmpty covers both null and "", so
        // both side titles always end up with text.
        if (TextUtils.isEmpty(leftTitleText))
            leftTitleText = context.getString(ResourceIds.Strings.defaultLeftTitle);
        if (TextUtils.isEmpty(rightTitleText))
            rightTitleText = context.getString(ResourceIds.Strings.defaultRightTitle);
        //释放属性集合
        typedArray.recycle();

        //初始化视图
        rootView = View.inflate(getContext(), ResourceIds.Layout2.commonToolBar, this);
        toolbar = rootView.findViewById(ResourceIds.Id.toolbar);
        customContainer = rootView.findViewById(ResourceIds.Id.customContainer);
        dividerView = rootView.findViewById(ResourceIds.Id.dividerView);
        titleLayout = rootView.findViewById(ResourceIds.Id.titleLayout);
        leftLayout = rootView.findViewById(ResourceIds.Id.leftLayout);
        leftTitleImg = rootView.findViewById(ResourceIds.Id.leftImg);
        leftTitle = rootView.findViewById(ResourceIds.Id.leftTitle);
        centerTitle = rootView.findViewById(ResourceIds.Id.centerTitle);
        rightSecondaryImg = rootView.findViewById(ResourceIds.Id.rightSecondaryImg);
        rightTitleImg = rootView.findViewById(ResourceIds.Id.rightImg);
        rightTitleView = rootView.findViewById(ResourceIds.Id.rightTitle);
        bottomLine = rootView.findViewById(ResourceIds.Id.bottomLine);

        //为控件添加参数
        toolbar.setBackgroundColor(toolbarBackgroundColor);
        titleLayout.setBackgroundColor(titleBackgroundColor);

        //添加左边按钮的相关参数
        leftTitleImg.setImageResource(leftImgRes);
        // showLeftTitle controls only the text; the left image is always given its resource, and
        // whether it shows depends on leftLayout and the layout XML.
        leftTitle.setVisibility(showLeftTitle ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
        leftTitle.setText(leftTitleText);
        leftTitle.setTextColor(leftTitleColor);
        leftTitle.setTextSize(leftTitleSize);

        //添加右边按钮的相关参数
        rightTitleView.setText(rightTitleText);
        rightTitleView.setTextColor(rightTitleColor);
        rightTitleView.setTextSize(rightTitleSize);

        centerTitle.setText(centerTitleText);
        centerTitle.setTextColor(centerTitleColor);
        centerTitle.setTextSize(centerTitleSize);
        rightTitleImg.setImageResource(rightImgRes);
        // The left layout, left image, left title, right title and right image share onClick,
        // which tells them apart by id. rightSecondaryImg is given no listener here.
        leftLayout.setOnClickListener(this);
        leftTitleImg.setOnClickListener(this);
        leftTitle.setOnClickListener(this);
        rightTitleView.setOnClickListener(this);
        rightTitleImg.setOnClickListener(this);
        // Visibilities are applied before the custom layout is built, and both steps rely on the
        // view lookups above.
        updateViewByType();
        refreshCustomLayout();
    }

    // 根据类型更新视图
    public void updateViewByType() {
        // Each case sets only the views it names, so a view it leaves out keeps whatever
        // visibility it had before. Example: switching from type 2 to type 4 shows rightTitleView
        // while rightTitleImg stays visible from type 2; switching from type 1 to type 4 leaves
        // rightTitleImg GONE.
        switch (viewType) {
            case VIEW_TYPE_0:
                leftLayout.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.VISIBLE);
                rightTitleImg.setVisibility(View.GONE);
                break;
            case VIEW_TYPE_1:
                leftLayout.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.GONE);
                rightTitleView.setVisibility(View.GONE);
                rightTitleImg.setVisibility(View.GONE);
                centerTitle.setVisibility(View.GONE);
                rightSecondaryImg.setVisibility(View.GONE);
                break;
            case VIEW_TYPE_2:
                leftLayout.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.GONE);
                rightTitleImg.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_3:
                leftLayout.setVisibility(View.GONE);
                centerTitle.setVisibility(View.VISIBLE);
                rightTitleImg.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_4:
                leftLayout.setVisibility(View.GONE);
                centerTitle.setVisibility(View.VISIBLE);
                rightTitleView.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_5:
                leftLayout.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.VISIBLE);
                rightTitleView.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_6:
                leftLayout.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.VISIBLE);
                rightTitleImg.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_7:
                leftLayout.setVisibility(View.GONE);
                centerTitle.setVisibility(View.GONE);
                rightTitleImg.setVisibility(View.VISIBLE);
                break;
            default:
                leftLayout.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.VISIBLE);
                rightTitleImg.setVisibility(View.GONE);
                break;

        }
    }

    // 是否为自定义的布局
    public final boolean isCustomLayoutType() {
        return VIEW_TYPE_CUSTOM == viewType;
    }


    //定义点击事件的回调接口
    public interface OnLeftClickListener {
        void onLeftViewClick(View view);
    }

    /**
     * Called with the right title or right image view that was clicked.
     */
    public interface OnRightClickListener {
        void onRightViewClick(View view);
    }

    /**
     * 左右两边按钮共用的点击事件
     */
    public interface OnAllViewClickListener {
        /**
         * Gets the left or right click only when that side has no side-specific listener.
         */
        void onLeftClick(View view);

        void onRightClick(View view);
    }

    //设置控件的相关属性或事件
    public CommonToolBar setBottomLineVisible(boolean isShowBottomLineView) {
        // Like the other setters returning this, it can be chained, updates both the stored field
        // and the widget, and needs the layout to be inflated.
        this.showBottomLine = isShowBottomLineView;
        bottomLine.setVisibility(isShowBottomLineView ? VISIBLE : GONE);
        return this;
    }

    public CommonToolBar setCenterTitleText(String text) {
        this.centerTitleText = text;
        centerTitle.setText(text);
        return this;
    }

    public CommonToolBar setCenterTitleColor(int color) {
        this.centerTitleColor = color;
        centerTitle.setTextColor(color);
        return this;
    }

    public ImageView getLTitleImg() {
        return leftTitleImg;
    }

    public String getRTitle() {
        return rightTitleText;
    }

    public ImageView getRTitleImg() {
        return rightTitleImg;
    }

    public TextView getRTv() {
        return rightTitleView;
    }

    /**
     * Returns the inflated root, which is this toolbar, instead of the topmost view of the window
     * that View.getRootView normally returns. It is null when the toolbar was built without
     * attributes.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public CommonToolBar setCenterTitleSize(float centerTitleTextSize) {
        this.centerTitleSize = centerTitleTextSize;
        centerTitle.setTextSize(centerTitleTextSize);
        return this;
    }

    public CommonToolBar setLeftImgSize(int width, int height) {
        // The cast requires leftTitleImg to sit inside a RelativeLayout. The size is in pixels,
        // and the padding call replaces any earlier padding with a 16dp left inset only, for
        // example 48 px at density 3.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftTitleImg.getLayoutParams();
        params.width = width;
        params.height = height;
        leftTitleImg.setLayoutParams(params);
        leftTitleImg.setPadding(DensityUtils.dpToPx(getContext(), 16f), 0, 0, 0);
        return this;
    }

    /**
     * 设置左边图片大小以及Padding值
     *
     * @param width  宽度
     * @param left   左边内边距
     * @param top    顶部内边距
     * @param right  右边内边距
     * @param bottom 底部内边距
     */
    public CommonToolBar setLeftImgSizeAndPadding(int width, int left, int top, int right, int bottom) {
        // Only the width changes; the height from the layout is kept.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftTitleImg.getLayoutParams();
        params.width = width;
        leftTitleImg.setLayoutParams(params);
        leftTitleImg.setPadding(left, top, right, bottom);
        return this;
    }

    public CommonToolBar setLeftImgRes(int leftImgRes) {
        this.leftImgRes = leftImgRes;
        leftTitleImg.setImageResource(leftImgRes);
        return this;
    }

    public CommonToolBar setLeftTitleText(String text) {
        this.leftTitleText = text;
        leftTitle.setText(text);
        return this;
    }

    public CommonToolBar setLeftTitleColor(int color) {
        this.leftTitleColor = color;
        leftTitle.setTextColor(color);
        return this;
    }

    public CommonToolBar setLeftTitleSize(float leftTitleTextSize) {
        this.leftTitleSize = leftTitleTextSize;
        leftTitle.setTextSize(leftTitleTextSize);
        return this;
    }

    public CommonToolBar setRightImgSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightTitleImg.getLayoutParams();
        params.width = width;
        params.height = height;
        rightTitleImg.setLayoutParams(params);
        return this;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // In custom mode every click is only tracked; no listener and no default action runs.
        if (isCustomLayoutType()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        //左边覆盖-文字以及图片点击范围、左边图片、左边标题文字
        if (id == ResourceIds.Id.leftLayout || id == ResourceIds.Id.leftImg || id == ResourceIds.Id.leftTitle) {
            if (leftClickListener != null) {
                leftClickListener.onLeftViewClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (allViewClickListener != null) {
                allViewClickListener.onLeftClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Default left action when no listener is set: hide the soft keyboard, then ask the
            // ActivityStackManager singleton to finish the current activity.
            if (getContext() != null) {
                KeyboardUtils.hideSoftInput(v);
            }
            ActivityStackManager.getInstance().finishCurrentActivity();
        } else if (id == ResourceIds.Id.rightTitle || id == ResourceIds.Id.rightImg) {
            //右边文字、右边图片
            if (rightClickListener != null) {
                rightClickListener.onRightViewClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (allViewClickListener != null) {
                allViewClickListener.onRightClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // With no context the click is tracked and the method returns; otherwise the default
            // right action only hides the soft keyboard.
            if (getContext() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (getContext() != null) {
                KeyboardUtils.hideSoftInput(v);
            }
        }
        // Reached by the left default, the right default and clicks from views that match no id.
        // Each path through onClick calls trackViewOnClick exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public CommonToolBar setRightImgRes(int rightImgRes) {
        this.rightImgRes = rightImgRes;
        rightTitleImg.setImageResource(rightImgRes);
        return this;
    }

    public CommonToolBar setRightTitleText(String rightTitle) {
        this.rightTitleText = rightTitle;
        rightTitleView.setText(rightTitle);
        // Forces the right title visible whatever viewType chose.
        rightTitleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonToolBar setRightTitleColor(int color) {
        this.rightTitleColor = color;
        rightTitleView.setTextColor(color);
        return this;
    }

    public CommonToolBar setRightTitleSize(float rightTitleTextSize) {
        this.rightTitleSize = rightTitleTextSize;
        rightTitleView.setTextSize(rightTitleTextSize);
        return this;
    }

    public void setAllViewOnClickListener(OnAllViewClickListener allViewOnClickListener) {
        allViewClickListener = allViewOnClickListener;
    }

    /**
     * The rebuild runs only while viewType is already VIEW_TYPE_CUSTOM, so set the view type first
     * and then the layout.
     */
    public void setCustomLayoutType(int customLayoutType) {
        this.customLayoutType = customLayoutType;
        refreshCustomLayout();
    }

    public void setCustomLayoutView(View customView) {
        // Detaches the current custom view before the swap; if customLayoutType is non-zero,
        // refreshCustomLayout then replaces the given view with the inflated one.
        if (customLayoutView != null && customContainer != null && isCustomLayoutType()) customContainer.removeView(customLayoutView);
        this.customLayoutView = customView;
        refreshCustomLayout();
    }

    public void setLeftOnClickListener(OnLeftClickListener leftOnClickListener) {
        leftClickListener = leftOnClickListener;
    }

    public void setRightOnClickListener(OnRightClickListener rightOnClickListener) {
        rightClickListener = rightOnClickListener;
    }


    @SuppressLint("ResourceType")
    public void setToolBarBackgroundColor(int color) {
        // Takes a color resource id, not a color value, and paints this FrameLayout, separately
        // from the Toolbar background set in initAttributes.
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Updates visibilities only; it does not call refreshCustomLayout, so entering custom mode
     * this way leaves the title row in place until a custom layout or view is set.
     */
    public CommonToolBar setViewType(int viewType) {
        this.viewType = viewType;
        updateViewByType();
        return this;
    }
}
