/*
 * Renders a school or organization introduction card. The constructor inflates the layout, looks
 * up the child views and wires the empty-state button. bind() then stores the response and the
 * editable flag and sets the title. It next either shows the LoadingView's empty state, or reveals
 * the info layout and fills the RecyclerView list and the Flexbox tag row. hasContent(),
 * filterDisplayItems() and bindTags() all read the stored response, so it must be assigned before
 * they run, as bind() does.
 */
package com.renvator.module_user.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import app.model.EditType
import app.res.AppResources
import app.util.DensityUtils
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.AboutDisplayItemKeyPathInfoListResponse
import com.renvator.module_common.data.response.EnterpriseIntroductionInfoResponse
import com.renvator.module_common.data.response.UserProfileMainInfoResponse
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_user.adapter.EnterpriseIntoductionListAdapter
import com.renvator.module_user.ui.enterprise.EnterpriseIntroductionActivity

class EnterpriseIntroductionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var titleView: TextView? = null
    private var infoLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var tagsLayout: FlexboxLayout? = null
    private var loadingView: LoadingView? = null

    /**
     * Set only by bind(). While it is null, hasContent() is false, bindTags() adds nothing and
     * filterDisplayItems() returns an empty list.
     */
    private var infoResponse: EnterpriseIntroductionInfoResponse? = null
    private var editable: Boolean = false
    private val cruEnterpriseAdapter by lazy { EnterpriseIntoductionListAdapter() }

    /**
     * initViews() must run before setupLoadingView(), because loadingView is looked up there. In
     * the other order the safe call would silently skip attaching the try callback.
     */
    init {
        LayoutInflater.from(context).inflate(AppResources.Layout2.enterprise_profile_introduction_component, this, true)
        initViews()
        setupLoadingView()
        onInitComplete()
    }

    open fun onInitComplete() {}

    fun bind(
        userProfileMainInfoResponse: UserProfileMainInfoResponse? = null,
        response: EnterpriseIntroductionInfoResponse? = null,
        editable: Boolean = false
    ) {
        this.editable = editable
        infoResponse = response
        updateTitle(userProfileMainInfoResponse)

        // The card counts as filled when either value map is non-empty, even if filtering then
        // leaves no list rows and no tags.
        if (!hasContent()) {
            showEmpty()
            return
        }

        showContent()
        bindAboutList()
        bindTags()
    }

    protected open fun updateTitle(userProfileMainInfoResponse: UserProfileMainInfoResponse? = null) {
        // The organization title is used only when isOrganizationUser() returns true. A null
        // profile or a false result falls back to the school title.
        titleView?.text = if (userProfileMainInfoResponse?.isOrganizationUser() == true) {
            "机构介绍"
        } else {
            "学校介绍"
        }
    }

    @SuppressLint("MissingInflatedId")
    protected open fun bindTags() {
        // Clearing first keeps repeated bind() calls from stacking duplicate tags.
        tagsLayout?.removeAllViews()

        val paths = infoResponse?.tagValueKeyPaths
        if (paths.isNullOrEmpty()) return

        val tagMap = infoResponse?.tagShowKeyPathValueMap

        // Each key path maps to a list, and the lists are concatenated in key-path order. A key
        // path with no map entry contributes nothing. For the area key path the first element is
        // dropped, so an entry of [A, B, C] yields the tags B and C.
        val tags = paths.mapNotNull { keyPath ->
            when (keyPath) {
                EditType.editArea.keyPath -> tagMap?.get(keyPath)
                    ?.drop(1)

                else -> tagMap?.get(keyPath)
            }
        }.flatten()

        val inflater = LayoutInflater.from(context)
        tags.forEach { content ->
            val itemView = inflater.inflate(
                AppResources.Layout2.item_user_tag,
                tagsLayout,
                false
            )

            (itemView as ShapeLinearLayout).apply {
                itemView.findViewById<ShapeTextView>(AppResources.Id.tag_label_view).text = content

                itemView.findViewById<AppCompatImageView>(AppResources.Id.tag_leading_icon).setGone()
                itemView.findViewById<AppCompatImageView>(AppResources.Id.tag_trailing_icon).setGone()

                // The 6dp radius, 10dp horizontal padding and 9dp bottom margin are converted to
                // pixels for the current screen density.
                val radius = DensityUtils.dpToPx(context, 6f)
                val horizontalPadding = DensityUtils.dpToPx(context, 10f)

                shapeDrawableBuilder.apply {
                    setRadius(radius)
                }.intoBackground()

                layoutParams = (layoutParams as FlexboxLayout.LayoutParams).apply {
                    bottomMargin = DensityUtils.dpToPx(context, 9f)
                }

                setPadding(horizontalPadding, 0, horizontalPadding, 0)

                tagsLayout?.addView(itemView)
            }
        }
    }

    open fun bindAboutList() {
        cruEnterpriseAdapter.enterpriseInfo = infoResponse
        cruEnterpriseAdapter.setList(
            filterDisplayItems(
                infoResponse?.aboutDisplayItemKeyPathInfoList
            )
        )
    }

    open fun filterDisplayItems(
        list: List<AboutDisplayItemKeyPathInfoListResponse>? = null
    ): List<AboutDisplayItemKeyPathInfoListResponse> {
        val result = mutableListOf<AboutDisplayItemKeyPathInfoListResponse>()
        val valueMap = infoResponse?.showKeyPathValueMap
        // A missing or empty value map, or an empty input list, yields an empty list rather than
        // null.
        if (valueMap.isNullOrEmpty() || list.isNullOrEmpty()) return result

        // An item is kept only when its keyPath maps to a non-empty value, and input order is
        // preserved. With items a, b and c, where a maps to a non-empty value, b to an empty one
        // and c to nothing, only a is kept.
        list.forEach { info ->
            valueMap[info.keyPath]?.let { value ->
                if (value.isNotEmpty()) {
                    result.add(info)
                }
            }
        }
        return result
    }

    open fun setupLoadingView() {
        loadingView?.setOnTryCallBack(object : LoadingView.LoadingStateListener {
            override fun onTry(loadingState: LoadingView.LoadingState) {
                // editable is read at tap time, so the latest bind() applies. While it is true the
                // button does nothing.
                if (editable) {
                    return
                }
                EnterpriseIntroductionActivity.start(context)
            }
        })
    }

    open fun initViews() {
        titleView = findViewById(AppResources.Id.introduction_text)
        infoLayout = findViewById(AppResources.Id.introduction_container)
        recyclerView = findViewById(AppResources.Id.introduction_recycler)
        tagsLayout = findViewById(AppResources.Id.introduction_flexbox)
        loadingView = findViewById(AppResources.Id.introduction_loading)

        loadingView?.setEmptyText("暂无动态")
        loadingView?.setShowEmptyButton(true)
        loadingView?.setButtonText("去完善吧")

        // The info layout stays hidden until bind() chooses between content and the empty state.
        infoLayout?.visibility = View.GONE

        recyclerView?.apply {
            isNestedScrollingEnabled = false
            adapter = cruEnterpriseAdapter
        }
    }

    protected open fun hasContent(): Boolean {
        return !infoResponse?.tagShowKeyPathValueMap.isNullOrEmpty()
                || !infoResponse?.showKeyPathValueMap.isNullOrEmpty()
    }

    /**
     * The LoadingView's empty state, with its button, takes the place of the info layout.
     */
    protected open fun showEmpty() {
        infoLayout.setGone()
        loadingView?.setLoadState(LoadingView.LoadingState.EMPTY)
    }

    protected open fun showContent() {
        // The LoadingView is hidden entirely, so only the info layout shows.
        infoLayout.setVisible()
        loadingView?.setGone()
    }
}
