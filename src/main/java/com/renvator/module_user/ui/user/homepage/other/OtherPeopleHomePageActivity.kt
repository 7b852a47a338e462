/*
 * Opens another user's homepage by hosting OtherPeopleHomePageFragment in this activity's
 * container. start packs a user id, an ad source key and an initial channel type into string
 * extras. initData reads the same three extras and passes them to the fragment factory.
 */
package com.renvator.module_user.ui.user.homepage.other

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res.AppResources
import com.talvirel.module_user.databinding.ActivityOtherPeopleHomepageBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseActivity

class OtherPeopleHomePageActivity :
    BaseActivity<BaseViewModel, ActivityOtherPeopleHomepageBinding>() {

    override fun isAutoLoadEnabled(): Boolean = true

    @SuppressLint("CommitTransaction")
    override fun initData(savedInstanceState: Bundle?) {
        val crtUserId = intent.getStringExtra("cru_user_id")
        val adSourceKey = intent.getStringExtra("ad_source_key")
        val initialChannelType = intent.getStringExtra("initial_channel_type")
        val fragment = OtherPeopleHomePageFragment.newInstance(
            crtUserId,
            adSourceKey,
            initialChannelType
        )
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // again would stack a second copy; on that path the fragment built above is simply
        // dropped. commitNowAllowingStateLoss runs the add at once and does not throw if state was
        // already saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(AppResources.Id.fragmentContainer, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Holds the same text as the literal extra key used by start and initData, so a change to
         * the key must be made in all three places.
         */
        const val CHANNEL_TYPE_KEY = "initial_channel_type"

        /**
         * Every argument may be null; a null value is still put as an extra and reads back as null
         * in initData.
         */
        fun start(
            context: Context,
            userId: String? = null,
            adSourceKey: String? = null,
            initialChannelType: String? = null
        ) {
            val intent = Intent(context, OtherPeopleHomePageActivity::class.java)
            intent.putExtra("cru_user_id", userId)
            intent.putExtra("ad_source_key", adSourceKey)
            intent.putExtra("initial_channel_type", initialChannelType)
            context.startActivity(intent)
        }
    }
}
