/*
 * Shows the fulfilment tasks for one wish, identified by an id from the launching intent, and
 * routes taps on each task to a submit call or another page. The activity wires its lists and
 * click handlers in initData, then reloads on every onResume. Each reload fetches the wish detail
 * into willInfo, then redraws the header and splits the tasks into an upload list and a post list.
 * Task submits and reward claims call the same reload afterwards, so the screen always redraws
 * from the newest fetched detail rather than patching rows locally.
 */
package com.renvator.will.ui.fulfilling

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.launchInLifecycleScope
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.will.FulfillTaskModel
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.data.viewmodel.GeneralBusinessViewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.LogUtils
import com.renvator.will.adapter.FulfillingTaskAdapter
import com.renvator.will.data.req.OfferStatusResult
import com.renvator.will.data.req.WishesDetailReq
import com.renvator.will.data.vm.WillViewModel
import com.renvator.will.data.req.FulfillTaskReq
import com.renvator.will.databinding.ActivityFulfillingTaskBinding
import com.renvator.will.util.FulfillingPopUtil
import com.renvator.will.util.WillNavigator
import dict.DictKey
import kotlinx.coroutines.launch
import tracking.EventModule
import app.resources3.Resources2
import app.view.ext.hasText
import willtask.OfferStatus
import willtask.ReviewStatus
import task.TaskType

/**
 * The screen's own view model handles the wish calls, while generalViewModel only supplies the
 * dictionary entry behind the rule pop-up.
 */
class FulFillingTaskActivity: BaseActivity<WillViewModel, ActivityFulfillingTaskBinding>() {
    private val generalViewModel: GeneralBusinessViewModel by viewModels()
    /**
     * Two separate adapter instances keep the upload and post lists independent, so each list gets
     * its own click handler and task filter.
     */
    private val uploadAdapter = FulfillingTaskAdapter()
    private val postAdapter = FulfillingTaskAdapter()


    /**
     * Stays null when the intent carries no id, and then getWillDetailInfoData never issues a
     * request.
     */
    private var wishId: String? = null

    /**
     * Null until the first detail fetch returns, so every read of it goes through safe calls.
     */
    private var willInfo: WillInfoModel? = null
    private var resumed: Boolean = false


    /**
     * Builds the result page data from the review tab and the current wishId; only the failed case
     * passes a reason, taken from the task's remark.
     */
    fun submitOfferStatus(tab: String, reason: String? = null) {
        val data = OfferStatusResult(tab)
        data.wishId = wishId
        data.failReason = reason
        WillNavigator.launchOfferResult(this, data)
    }

    private fun initListeners() {
        AnalyticsServiceProxy.track("fulfill_task_show")
        binding.shareIcon.setOnClickListener {
            finish()
        }
        binding.actionButton.setOnClickListener {
            lifecycleScope.launch {
                // The button stays disabled while the dictionary fetch is pending, so repeated
                // taps cannot start overlapping fetches; it is re-enabled before the result is
                // checked.
                binding.actionButton.isEnabled = false
                val data = generalViewModel.getCommitDictData(
                    DictKey.WISH_ACTIVITY_RULE.value,
                )
                binding.actionButton.isEnabled = true
                // Only the first dictionary entry is shown, and nothing opens when the fetch
                // returns null or an empty list.
                if (!data.isNullOrEmpty()) {
                    FulfillingPopUtil.showRulePop(this@FulFillingTaskActivity, DictKey.WISH_FULFILL_RULE, data[0])
                }
            }
        }

        binding.leftLayout.setOnClickListener {
            // Without a wish id there is nothing to claim against, so the tap is ignored.
            if (wishId.hasText()) {
                launchInLifecycleScope {
                    viewModel.willRewardReceiveInfo(wishId.orEmpty())
                    // Reloads after the claim so the header and the button visibility reflect the
                    // new state.
                    getWillDetailInfoData()
                }
            }
        }
        uploadAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as FulfillTaskModel
            when(bean.taskType) {
                TaskType.BLESS_COUNT.value -> {
                    // A blessing task that already succeeded is not submitted again; any other
                    // status triggers a submit followed by a reload.
                    if (bean.status != OfferStatus.SUCCESS.value) {
                        launchInLifecycleScope {
                            // Inside apply, a bare wishId would name the request's own field, so
                            // the activity's id is qualified explicitly; a null id is sent as an
                            // empty string.
                            viewModel.fulfillTaskSubmit(FulfillTaskReq().apply { wishId = this@FulFillingTaskActivity.wishId.orEmpty(); taskType = bean.taskType })
                            getWillDetailInfoData()
                        }
                    }
                }
                TaskType.UPLOAD_OFFER.value -> {
                    // Only these four statuses act; any other upload status does nothing when
                    // tapped.
                    when(bean.status) {
                        OfferStatus.NOT_SUBMITTED.value -> {
                            AnalyticsServiceProxy.track("fulfill_task_upload_click")
                            WillNavigator.launchOfferCertification(this, wishId)
                        }
                        OfferStatus.NO_REAL_AUTH.value -> {
                            WillNavigator.openPage(this, wishId)
                        }
                        OfferStatus.FAILED.value -> {
                            AnalyticsServiceProxy.track("fulfill_task_upload_click")
                            submitOfferStatus(ReviewStatus.Under_Fail.value, bean.remark)
                        }
                        OfferStatus.SUBMITTED.value -> {
                            submitOfferStatus(ReviewStatus.Under_Review.value)
                        }
                    }
                }
            }
        }
        postAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as FulfillTaskModel
            when(bean.taskType) {
                TaskType.WISH_FULFILL_POST.value -> {
                    when(bean.status) {
                        // Unlocked and successful post tasks ignore taps, a submitted one only
                        // logs that its post is under review, and every other status opens the
                        // publish page.
                        OfferStatus.UNLOCKED.value,
                        OfferStatus.SUCCESS.value -> {}
                        OfferStatus.SUBMITTED.value -> {
                            LogUtils.logString("还愿贴正在审核中，请勿重复发帖")
                        }
                        else  -> {
                            AnalyticsServiceProxy.track("fulfill_task_post_click")
                            // Passes the wish topic, which may be null before the first load, and
                            // uses the wish id as the post's business id.
                            CorePostActivityUtil.startPublishPage(
                                this,
                                publicNotifySource = EventModule.Will.value,
                                topicTxt = willInfo?.topic,
                                bizId = wishId,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun readWishIdFromIntent() {
        wishId = intent.getStringExtra(WISH_ID_KEY)
    }

    fun updateTaskLists() {
        // 祝福次数与上传 offer 的任务列表
        val uploadTasks = willInfo?.tasks?.mapNotNull {
            when(it.taskType) {
                TaskType.BLESS_COUNT.value,TaskType.UPLOAD_OFFER.value -> {
                    it
                }
                else -> null
            }
        }
        if (!uploadTasks.isNullOrEmpty()) {
            binding.lockedContent.uploadSection.setVisible()
        } else {
            binding.lockedContent.uploadSection.setGone()
        }
        // Example: if the tasks are BLESS_COUNT, WISH_FULFILL_POST and UPLOAD_OFFER, this list
        // gets the first and third, and the post list below gets the second.
        uploadAdapter.setList(uploadTasks)

        // 发帖的任务列表
        val postTasks = willInfo?.tasks?.mapNotNull {
            when(it.taskType) {
                TaskType.WISH_FULFILL_POST.value -> {
                    it
                }
                else -> null
            }
        }
        postAdapter.setList(postTasks)
        if (!postTasks.isNullOrEmpty()) {
            binding.lockedContent.postSection.setVisible()
        } else {
            binding.lockedContent.postSection.setGone()
        }
        // A null willInfo or flag counts as false, so the reward area stays hidden until a loaded
        // detail asks for it.
        if (willInfo?.showReceiveAwardButton == true) {
            binding.leftLayout.setVisible()
        } else {
            binding.leftLayout.setGone()
        }
    }

    fun onDataLoaded() {

    }

    fun refreshTaskViews() {
        updateTaskLists()

    }



    fun getWillDetailInfoData() {
        lifecycleScope.launch {
            // The id is read when the coroutine starts, and willInfo is replaced only after the
            // detail call returns.
            wishId?.let {
                val result = viewModel.willDetailInfo(WishesDetailReq(wishId = it))
                willInfo = result
                refreshHeader()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshHeader() {
        // When willInfo is null, the template renders the deadline as the text "null".
        binding.statusText.text = "【祈愿/还愿时间】：${willInfo?.deadline}"
        // This cast requires rightLayout's parent to be a LinearLayout; any other parent would
        // throw here.
        val layoutParams = binding.rightLayout.layoutParams as LinearLayout.LayoutParams
        if (willInfo?.isNeedFulfilling() == true) {
            // A wish that needs fulfilling gets a 136×32 dp badge with one background; otherwise
            // the badge is widened to 201 dp with the other background.
            layoutParams.width = dipToPxInt(136)
            layoutParams.height = dipToPxInt(32)
            binding.rightLayout.setBackgroundResource(Resources2.Drawable2.bgNeedFulfilling)
        } else {
            layoutParams.width = dipToPxInt(201)
            layoutParams.height = dipToPxInt(32)
            binding.rightLayout.setBackgroundResource(Resources2.Drawable2.bgNoNeedFulfilling)
        }
        binding.titleText.text = willInfo?.schoolName
        refreshTaskViews()
    }

    override fun initData(bundle: Bundle?) {

        enableEdgeToEdge()
        setStatusView(binding.contentLayout, false)
        initImmersionBarOnly()
        initImmersionBar()

        // The id must be read before any load, because every fetch and click handler depends on
        // it.
        readWishIdFromIntent()
        // The adapters are attached before the first onResume fetch fills them.
        initRecyclerViews()
        initListeners()

        onViewsReady()
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    fun onViewsReady() {
    }

    fun initRecyclerViews() {
        binding.lockedContent.uploadRecycler.layoutManager = LinearLayoutManager(this)
        binding.lockedContent.uploadRecycler.adapter = uploadAdapter

        binding.lockedContent.postRecycler.layoutManager = LinearLayoutManager(this)
        binding.lockedContent.postRecycler.adapter = postAdapter
    }

    fun initImmersionBar() {
        immersionBar?.apply {
            navigationBarDarkIcon(true)
            navigationBarColorInt(0)
            keyboardEnable(true)
        }
        immersionBar?.init()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Runs on every resume, including returns from the certification, result and publish pages
        // opened by task taps, so their outcome shows up here.
        getWillDetailInfoData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        resumed = false
    }

    companion object {

        const val WISH_ID_KEY = "wishIdKey"

        /**
         * A null wishId is still put into the intent, and the opened screen then shows no data.
         */
        fun start(context: Context, wishId: String? = null) {
            val intent = Intent(context, FulFillingTaskActivity::class.java)
            intent.putExtra(WISH_ID_KEY, wishId)
            context.startActivity(intent)
        }
    }
}
