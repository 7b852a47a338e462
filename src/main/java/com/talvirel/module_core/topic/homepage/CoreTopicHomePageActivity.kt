/*
 * Shows a topic's header and a pager of its posts. The topic arrives as a parcelled extra set by
 * start() and is drawn at once. It is then replaced by the detail from the view model when that
 * call returns non-null. showTopic is the only place the header is drawn from `topic`, so every
 * change to the topic is followed by a call to it. Tapping the action area flips the favourite
 * state through the view model and redraws the header.
 */
package com.talvirel.module_core.topic.homepage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvator.module_common.base.BaseActivity
import com.talvirel.module_core.databinding.CoreActivityTopicHomepageBinding
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.topic.data.viewmodel.CoreItemTopicViewModel
import kotlinx.coroutines.launch

/** A topic's home page: its title, description and favourite state over the topic's posts, newest first. */
class CoreTopicHomePageActivity : BaseActivity<CoreItemTopicViewModel, CoreActivityTopicHomepageBinding>() {

    /**
     * The value string is what is passed on to TopicListFragment; only latest ("1") is used here.
     */
    enum class OrderType(val value: String) { latest("1"), hot("2") }

    /**
     * This is null until initData reads the extra; every use goes through a safe call, so a
     * missing extra leaves the header texts empty.
     */
    private var topic: TopicInfoResponse? = null

    companion object {
        /**
         * The same key is written by start and read back in initData.
         */
        private const val TOPIC_KEY = "cru_topic_info_key"

        fun start(activity: FragmentActivity, topic: TopicInfoResponse) =
            activity.startActivity(Intent(activity, CoreTopicHomePageActivity::class.java).putExtra(TOPIC_KEY, topic))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // API 33 and above uses the typed overload; older versions use the untyped one.
        topic = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(TOPIC_KEY, TopicInfoResponse::class.java)
        else intent.getParcelableExtra(TOPIC_KEY)
        showTopic()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The pager holds one page: the topic's posts ordered as latest.
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment =
                TopicListFragment.newInstance(OrderType.latest.value, topic)
        }
        binding.profileHeaderBinding.backImage.setOnClickListener { finish() }
        binding.profileHeaderBinding.actionLayout.setOnClickListener {
            lifecycleScope.launch {
                // A null status counts as not favourited, so the first tap asks to favourite.
                val collect = topic?.collectTopicStatus != true
                // The new status is whatever collectTopic returns, not the requested value; with a
                // null topic nothing is stored.
                topic?.collectTopicStatus = viewModel.collectTopic(topic?.id, collect)
                showTopic()
            }
        }
        lifecycleScope.launch {
            // Only a non-null detail replaces the intent's copy before the header is redrawn.
            viewModel.topicDetail(topic?.id, topic?.topicTitle)?.let { topic = it; showTopic() }
        }
    }

    private fun showTopic() {
        binding.profileHeaderBinding.nameText.text = topic?.topicTitle
        binding.primaryText.text = topic?.topicTitle?.let { "#$it" }
        // The label depends only on a status of true; false and null both show the plain favourite
        // label.
        binding.secondaryText.text = if (topic?.collectTopicStatus == true) "已收藏" else "收藏"
    }
}
