/*
 * Hosts a RecommendUserFragment inside this view, which serves as the fragment's container.
 * bindFragmentManager must run first: it places a new fragment at this view's id and keeps a
 * reference to it. Only after that can refreshRecommendUsers reach it.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.talvirel.module_community.square.ui.follow.RecommendUserFragment
import com.renvator.module_common.data.response.OtherUserInfoResponse

/**
 * The follow tab's people to follow, shown while the follow feed is empty: holds a
 * RecommendUserFragment, which lists them and follows them.
 */
class FollowRecommendComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface RecommendUserActionCallBack {
        fun onFollowUser(recommendUserResponse: OtherUserInfoResponse)
    }

    private var fragment: RecommendUserFragment? = null
    private var callBack: RecommendUserActionCallBack? = null

    init {
        // Fragment transactions find their container by id, so a view without one gets a generated
        // id here.
        if (id == View.NO_ID) id = View.generateViewId()
    }

    fun bindFragmentManager(fragmentManager: FragmentManager) {
        val page = RecommendUserFragment.newInstance() as RecommendUserFragment
        // replace drops any fragment already in this container, and commitAllowingStateLoss lets
        // the commit go ahead even after the host's state has been saved.
        fragmentManager.beginTransaction().replace(id, page).commitAllowingStateLoss()
        fragment = page
    }

    fun setRecommendUserActionCallBack(callBack: RecommendUserActionCallBack) {
        this.callBack = callBack
    }

    fun refreshRecommendUsers() {
        // A refresh only goes through once the fragment has a view; an earlier call does nothing.
        if (fragment?.view != null) fragment?.refreshRecommend()
    }
}
