/*
 * Shows school environment photos in a two-column grid, with a header row and an empty-state
 * button that both open AddSchoolEnvironmentActivity. The constructor inflates the layout, looks
 * up the views and attaches the click listeners. It also hides the whole component when
 * UserManager.isStudyAbroadAgency() is true. bind() stores the response and the editable flag,
 * then either clears the adapter and shows the empty state or shows the list and passes the image
 * list to the adapter. Every click handler checks editable at tap time, so all taps are ignored
 * while it is true.
 */
package com.renvator.module_user.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader2
import app.res.AppResources
import app.util.DensityUtils
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.SchoolEnvironmentResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_common.widget.recyclerview.BaseItemDecoration
import com.renvator.module_user.adapter.ProfileEnvironmentListAdapter
import com.renvator.module_user.ui.enterprise.AddSchoolEnvironmentActivity
import user.R

class EnvironmentComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var addLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loadingView: LoadingView? = null

    /**
     * This is also handed to AddSchoolEnvironmentActivity, so the screen that opens gets whatever
     * was last bound, which may be null.
     */
    private var environmentResponse: SchoolEnvironmentResponse? = null
    private var editable: Boolean = false
    private val cruAdapter by lazy { ProfileEnvironmentListAdapter() }

    init {
        LayoutInflater.from(context).inflate(AppResources.Layout2.profile_school_environment_list, this, true)
        initView()
        initListeners()

        // Visibility is set only here; bind() never changes the component's own visibility, so it
        // stays hidden for these users.
        if (UserManager.isStudyAbroadAgency()) {
            visibility = View.GONE
        }
    }

    fun bind(
        response: SchoolEnvironmentResponse? = null,
        editable: Boolean = false
    ) {
        this.environmentResponse = response
        this.editable = editable

        if (!hasImages()) {
            showEmpty()
            return
        }

        showContent()
        updateAdapter()
    }

    // ===== 更新 adapter =====
    protected fun updateAdapter() {
        cruAdapter.updateList(environmentResponse?.imageList)
    }

    // ===== 初始化事件 =====
    protected open fun initListeners() {
        // The header passes isAdd as true, while the empty-state button below passes false.
        addLayout?.setOnClickListener {
            if (editable) return@setOnClickListener
            openAddActivity(true)
        }

        cruAdapter.setOnItemClickListener { _, view, position ->
            if (editable) return@setOnItemClickListener

            // Each item layout must contain imgEnvironment. That ImageView is passed to the viewer
            // together with the tapped position.
            val imageView: ImageView = view.findViewById(R.id.imgEnvironment)
            showImagePreview(imageView, position)
        }
    }

    // ===== 初始化 View =====
    protected open fun initView() {
        addLayout = findViewById(AppResources.Id.header_layout)
        emptyLayout = findViewById(AppResources.Id.content_layout)
        recyclerView = findViewById(AppResources.Id.school_list)
        loadingView = findViewById(AppResources.Id.loading_view)

        loadingView?.apply {
            setEmptyText("暂无动态")
            setShowEmptyButton(true)
            setButtonText("去完善吧")
            setOnTryCallBack(object : LoadingView.LoadingStateListener {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    if (editable) {
                        return
                    }
                    openAddActivity(false)
                }
            })
        }

        recyclerView?.apply {
            isNestedScrollingEnabled = false
            // There are two spans, and position 0 takes both. Five images therefore lay out as one
            // full-width row followed by two rows of two.
            layoutManager = GridLayoutManager(context, 2).apply {
                // The first item spans the full width
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) 2 else 1
                    }
                }
            }
            adapter = cruAdapter
            // The spacing between grid cells is 4.5dp converted to pixels.
            addItemDecoration(
                BaseItemDecoration(DensityUtils.dpToPx(getContext(), 4.5f))
            )
        }
    }

    // ===== 业务逻辑区 =====

    protected fun hasImages(): Boolean {
        return environmentResponse != null && environmentResponse?.imageList?.isNotEmpty() != false
    }

    // ===== 功能方法 =====

    protected fun openAddActivity(isAdd: Boolean = false) {
        AddSchoolEnvironmentActivity.start(
            context,
            environmentResponse,
            isAdd
        )
    }

    private fun showImagePreview(view: ImageView, position: Int) {
        // Each adapter item goes through ImageLoader2.toImageUrl, and items that return null are
        // dropped. The rest form the URL list passed to the viewer.
        val data = cruAdapter.data
            .mapNotNull { ImageLoader2.toImageUrl(it) }.toMutableList<String?>()

        BasePopUtils.showCustomImageViewer(
            context,
            view,
            data,
            position
        )
    }

    protected fun showEmpty() {
        // Clearing the adapter drops images from an earlier bind(), so none remain behind the
        // empty state.
        cruAdapter.setList(null)
        emptyLayout.setGone()
        loadingView?.setLoadState(LoadingView.LoadingState.EMPTY)
    }

    /**
     * Reverses showEmpty(): the content layout is shown and the LoadingView is hidden.
     */
    protected fun showContent() {
        emptyLayout.setVisible()
        loadingView?.setGone()
    }
}
