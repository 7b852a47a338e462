/*
 * The publish screen keeps one CorePostPublishConfigDB, a draft from the intent or a new one built
 * from the start extras, and every control writes its choice into it: photos through setPhotos,
 * the poll and the place through launcher results, and circle, visible range and settings through
 * pops that call back into this activity. As the user types, the mention editor's query drives
 * searchMention, which runs one user or topic search at a time and fills CorePostMentionComponent;
 * picks go into the editor. publish copies the editor's text, mentions and title into the config,
 * hands it to CorePostPublishManager and finishes. mainHandler carries delayed focus requests and
 * is cleared in onDestroy.
 */
package com.talvirel.module_core.post.ui.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.circle.repository.CircleRepository
import app.mention.MentionClickListener.MentionType
import app.constants.CorePublishVisibleConfigEnum
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.db.model.post.CorePostPublishFileResource
import com.renvator.module_common.db.model.post.VotePublishInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.ScreenSource
import com.talvirel.module_core.circle.widget.pop.CorePublishSelectedCirclePop2
import com.talvirel.module_core.databinding.ActivityPublishBinding
import com.talvirel.module_core.post.adapter.CorePostPhotoPublishAdapter
import com.talvirel.module_core.post.data.response.CoreLocationAddressInfo
import com.talvirel.module_core.post.data.viewmodel.CoreTopicViewModel
import com.talvirel.module_core.post.ui.location.CoreSearchLocationActivity
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.post.widget.drag.ItemTouchHelperCallback
import com.talvirel.module_core.post.manager.CorePostPublishManager
import com.talvirel.module_core.post.widget.pop.CorePostPublishSettingPop
import com.talvirel.module_core.post.widget.pop.CorePostPublishVisibleRangeConfigPop
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.talvirel.module_core.vote.ui.CreateVoteActivity
import enums.AnonymityFlagEnum
import enums.CorePublishConfigEnum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.chooser.AlbumUtil
import mentionbean.MentionUser
import publish.OnPhotoPublishListener

/**
 * The publish page: the post's text and title, circle, place, poll, who may see it, comment and time settings and
 * anonymity, handed to CorePostPublishManager (a draft when it is reopened from the draft box).
 */
class PublishActivity : BaseActivity<BaseViewModel, ActivityPublishBinding>(), OnPhotoPublishListener {

    /**
     * Set in initData; later code treats it as non-null, using !! in initData and
     * refreshVisibleView.
     */
    var publishConfigDB: CorePostPublishConfigDB? = null
    /**
     * Carries postDelayedScrollFocus requests on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The range chosen in the range pop; it reaches the config only in onPermissionUsers, together
     * with picked users.
     */
    private var visibleRange = CorePublishVisibleConfigEnum.public_visible.value.toInt()
    private var notifySource: String? = null
    private val mentionAction = MentionAction()
    private val album = AlbumUtil()
    /** The @/# suggestion panel's search: its keyword, each list's next page token, the running request. */
    private var mentionKeyword = ""
    /**
     * An empty token makes the next results start a fresh list, as CorePostMentionComponent treats
     * a blank token as a first page.
     */
    internal var userPageToken: String? = ""
    internal var topicPageToken: String? = ""
    /**
     * The running search, cancelled before each new one so a superseded keyword's search does not
     * go on.
     */
    private var mentionJob: Job? = null
    private val photoAdapter by lazy {
        CorePostPhotoPublishAdapter(this).apply {
            listener = this@PublishActivity
            // The grid accepts at most 9 photos, and its events come back through
            // OnPhotoPublishListener.
            maxCount = 9
        }
    }
    /** Long-pressed photos are dragged to a new place; the post's photo order follows on release. */
    private val dragCallback by lazy {
        // The empty list is replaced by setPhotos, and the callback reorders files while a photo
        // is dragged.
        ItemTouchHelperCallback(true, ArrayList(), binding.scrollView, photoAdapter, null, binding.recyclerView, binding.root).apply {
            listener = object : ItemTouchHelperCallback.DragCallbacks {
                override fun onItemRemoved() {}
                override fun onDragEnded() {
                    // Copied into a new list so the config does not share the list the callback
                    // keeps reordering.
                    publishConfigDB?.resource = ArrayList(files)
                }
                override fun setDragging(dragging: Boolean) {}
                override fun setDeleteHighlight(highlight: Boolean) {}
            }
        }
    }
    /**
     * Created on first use, when initData attaches it to the grid.
     */
    private val photoDrag by lazy { ItemTouchHelper(dragCallback) }

    /** The user picker's answer for the "not to them" and "only to them" ranges. */
    val mentionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPermissionUsers(it) }

    /**
     * A cancelled pick has no data and changes nothing.
     */
    private val voteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra(CreateVoteActivity.RESULT_DATA_KEY, VotePublishInfo::class.java)?.let {
            publishConfigDB?.voteInfo = it
            binding.textView5.text = it.title
        }
    }

    /** The place search's pick: the post's site and its coordinates. */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra(CoreSearchLocationActivity.RESULT_DATA_KEY, CoreLocationAddressInfo::class.java)?.let {
            // The site name and both coordinates all come from the same pick.
            publishConfigDB?.site = it.title
            publishConfigDB?.publishLatitude = it.location?.lat
            publishConfigDB?.publishLongitude = it.location?.lng
            refreshLocationView()
        }
    }

    /** Set while a mention was being typed when a settings pop opened, so focus returns to the text after it. */
    class MentionAction {
        private var open = false
        fun isOpen() = open
        fun setOpenFlag(flag: Boolean) {
            open = flag
        }
    }

    companion object {
        private const val SCREEN_SOURCE = "screenSource"
        private const val NOTIFY_SOURCE = "notifySource"
        private const val CIRCLE = "circle"
        private const val CONFIG = "config"
        private const val TOPIC = "topic"
        private const val TOPIC_TRAILING = "topicTrailing"
        private const val TOPICS = "topics"
        private const val BIZ_ID = "bizId"
        /**
         * Passed to the poll creator and the place search; their results come back through the
         * launchers.
         */
        private const val VOTE_CODE = 30000
        private const val LOCATION_CODE = 30001

        fun start(
            context: Context,
            screenSource: ScreenSource,
            publicNotifySource: String?,
            publishCircleInfo: Circle?,
            corePostPublishConfigDB: CorePostPublishConfigDB?,
            topicTxt: String?,
            topicTrailingTxt: String?,
            topicTxtList: ArrayList<String>?,
            bizId: String?,
        ) {
            // When CONFIG holds a draft, initData ignores the circle and topic extras.
            context.startActivity(Intent(context, PublishActivity::class.java)
                .putExtra(SCREEN_SOURCE, screenSource.name)
                .putExtra(NOTIFY_SOURCE, publicNotifySource)
                .putExtra(CIRCLE, publishCircleInfo)
                .putExtra(CONFIG, corePostPublishConfigDB)
                .putExtra(TOPIC, topicTxt)
                .putExtra(TOPIC_TRAILING, topicTrailingTxt)
                .putStringArrayListExtra(TOPICS, topicTxtList)
                .putExtra(BIZ_ID, bizId))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        notifySource = intent.getStringExtra(NOTIFY_SOURCE)
        val draft = intent.getParcelableExtra(CONFIG, CorePostPublishConfigDB::class.java)
        // For a new post, the topic text and trailing text are joined, and when both are missing
        // the empty string becomes null. bizId is overwritten even on a draft.
        publishConfigDB = (draft ?: CorePostPublishConfigDB(
            userId = UserManager.getUserId(),
            circleInfo = intent.getParcelableExtra(CIRCLE, Circle::class.java),
            topics = intent.getStringArrayListExtra(TOPICS),
            originalContent = listOfNotNull(intent.getStringExtra(TOPIC), intent.getStringExtra(TOPIC_TRAILING))
                .joinToString("").ifEmpty { null }
        )).apply { bizId = intent.getStringExtra(BIZ_ID) }
        // The range starts from the config's visibleConfig, parsed as a number.
        visibleRange = publishConfigDB!!.visibleConfig.toInt()
        binding.apply {
            recyclerView.layoutManager = GridLayoutManager(this@PublishActivity, 4)
            recyclerView.adapter = photoAdapter
            // Attaching also creates dragCallback, which needs the binding to be ready.
            photoDrag.attachToRecyclerView(recyclerView)
            mentionEditText.setText(publishConfigDB?.originalContent)
            specialInputEditText.setText(publishConfigDB?.title)
            textView5.text = publishConfigDB?.voteInfo?.title
            switchCompat1.isChecked = publishConfigDB?.isPublishAnonymity() == true
            switchCompat1.setOnCheckedChangeListener { _, checked ->
                publishConfigDB?.anonymityFlag = (if (checked) AnonymityFlagEnum.YES else AnonymityFlagEnum.NO).value
            }
            imageView1.setOnClickListener { finish() }
            imageView2.setOnClickListener {
                // The current poll is passed so the creator starts from it.
                CreateVoteActivity.launch(this@PublishActivity, voteLauncher, VOTE_CODE, publishConfigDB?.voteInfo)
            }
            textView1.setOnClickListener { openCirclePicker() }
            textView6.setOnClickListener { CorePostActivityUtil.requestLocationSearch(this@PublishActivity, locationLauncher, LOCATION_CODE) }
            textView2.setOnClickListener {
                show(CorePostPublishVisibleRangeConfigPop(this@PublishActivity, publishConfigDB).apply {
                    actionCallBack = CorePostPublishVisibleRangeCallback(this@PublishActivity, this)
                })
            }
            textView4.setOnClickListener {
                // Records whether the suggestion panel was showing, so the settings callback can
                // return focus to the text.
                mentionAction.setOpenFlag(mentionComponent.isShown)
                show(CorePostPublishSettingPop(this@PublishActivity, publishConfigDB).apply {
                    publishSettingCallBack = CorePostPublishSettingCallback(this@PublishActivity, mentionAction)
                })
            }
            shapeTextView.setOnClickListener { publish() }
            // A new query starts from the first page, and a null keyword searches with an empty
            // one.
            mentionEditText.setMentionQueryListener { keyword, type -> searchMention(type, keyword.orEmpty(), true) }
            // Load-more reuses the last keyword and appends instead of refreshing.
            mentionComponent.topicAdapter.loadMoreModule.setOnLoadMoreListener { searchMention(MentionType.TOPIC, mentionKeyword, false) }
            mentionComponent.userAdapter.loadMoreModule.setOnLoadMoreListener { searchMention(MentionType.USER, mentionKeyword, false) }
            mentionComponent.topicAdapter.setOnItemClickListener { _, _, position ->
                val name = mentionComponent.topicAdapter.getItem(position).topicTitle ?: return@setOnItemClickListener
                mentionEditText.insertTopic(name)
                // distinct keeps each topic once, so picking a topic already in the list leaves it
                // unchanged.
                publishConfigDB?.topics = (publishConfigDB?.topics.orEmpty() + name).distinct()
            }
            mentionComponent.userAdapter.setOnItemClickListener { _, _, position ->
                val user = mentionComponent.userAdapter.getItem(position)
                // The display name falls back to userName when nickname is null.
                mentionEditText.insertMention(MentionUser(user.userId, user.nickname ?: user.userName, user.avatar))
            }
        }
        setPhotos(publishConfigDB?.resource.orEmpty())
        refreshCircleView()
        refreshLocationView()
        refreshVisibleView()
        refreshPublishButton()
    }

    private fun setPhotos(photos: List<CorePostPublishFileResource>) {
        // The config gets the list as given, while the grid and the drag callback share a separate
        // copy until a drag ends.
        publishConfigDB?.resource = photos
        val items = ArrayList(photos)
        photoAdapter.setItems(items)
        dragCallback.files = items
        photoAdapter.notifyDataSetChanged()
    }

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun onAddPhoto(count: Int) {
        // Asks the gallery for up to count images; picks whose path the album cannot resolve are
        // dropped.
        album.openGallery(this, SelectMimeType.ofImage(), SelectModeConfig.MULTIPLE, false, false, count) { picked ->
            val added = picked.orEmpty().mapNotNull { album.getPath(it) }.map { CorePostPublishFileResource(it) }
            // New photos are appended after the existing ones.
            setPhotos(publishConfigDB?.resource.orEmpty() + added)
        }
    }

    override fun onItemClick(url: String?, position: Int, imageView: ImageView) {
    }

    override fun onItemLongClick(holder: RecyclerView.ViewHolder, url: String?, position: Int) {
        photoDrag.startDrag(holder)
    }

    override fun onItemRemove(url: String?, position: Int) {
        // Removes by index, so removing position 1 from [a, b, c] leaves [a, c].
        setPhotos(publishConfigDB?.resource.orEmpty().filterIndexed { index, _ -> index != position })
    }

    /** Typing after '@' or '#' lists matching users or topics; elsewhere the panel closes. */
    private fun searchMention(type: MentionType?, keyword: String, refresh: Boolean) {
        mentionJob?.cancel()
        // Kept for the load-more listeners, which search again with it.
        mentionKeyword = keyword
        mentionJob = when (type) {
            MentionType.USER -> lifecycleScope.launch { mentionUserListCoroutine(refresh, keyword) }
            MentionType.TOPIC -> lifecycleScope.launch { topicListCoroutine(refresh, keyword) }
            else -> null.also {
                binding.mentionComponent.setGone()
                binding.frameLayout1.setVisible()
            }
        }
    }

    /**
     * Scoped to this activity, so each call returns the same instance.
     */
    fun getUserViewModel() = ViewModelProvider(this)[CoreUserViewModel::class.java]

    fun getTopicViewModel() = ViewModelProvider(this)[CoreTopicViewModel::class.java]

    /** The panel under the editors gives way to the suggestions. */
    fun hideEditorPanel() = binding.frameLayout1.setGone()

    private fun show(pop: BasePopupView) {
        XPopup.Builder(this).asCustom(pop).show()
    }

    private fun openCirclePicker() {
        lifecycleScope.launch {
            // When the load fails, a toast shows and no pop opens; a cancellation is rethrown so
            // leaving the screen cancels the load instead of showing a toast.
            val circles = runCatching { CircleRepository.loadAllCircles().await() }
                .getOrElse {
                    if (it is CancellationException) throw it
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                    return@launch
                }
                ?.flatMap { it.circleList.orEmpty() }
            show(CorePublishSelectedCirclePop2(this@PublishActivity, publishConfigDB?.circleInfo?.circleId, circles).apply {
                actionCallBack = CorePostPublishCircleCallback(this@PublishActivity)
            })
        }
    }

    private fun publish() {
        val config = publishConfigDB ?: return
        val text = binding.mentionEditText.text?.toString().orEmpty()
        // At least text, a photo or a poll is needed; otherwise a toast shows and the page stays
        // open.
        if (text.isBlank() && config.resource.isNullOrEmpty() && config.voteInfo == null) {
            ToastUtils.showShort("请输入内容")
            return
        }
        // The raw text kept here is what initData puts back into the editor when a draft reopens,
        // while content is the editor's built form.
        config.originalContent = text
        config.content = binding.mentionEditText.buildContent(false)
        config.mentionUserIds = binding.mentionEditText.userList.map { OtherUserInfoResponse(it.id(), it.name(), it.avatar()) }
        // A blank title is stored as null.
        config.title = binding.specialInputEditText.text?.toString()?.ifBlank { null }
        CorePostPublishManager.getInstance().publish(notifySource, config)
        // The page closes at once, and publishing goes on in CorePostPublishManager.
        finish()
    }

    private fun onPermissionUsers(result: ActivityResult) {
        val users = result.data?.getParcelableArrayListExtra("resultDataKey", OtherUserInfoResponse::class.java)
        // A cancelled or empty pick leaves the config and its range as they were.
        if (users.isNullOrEmpty()) return
        // Only now is the chosen range written, together with its users.
        publishConfigDB?.visibleConfig = visibleRange.toString()
        publishConfigDB?.permissionUserIds = users
        refreshVisibleView()
    }

    fun setVisibleRange(range: Int) {
        visibleRange = range
    }

    fun getVisibleRange() = visibleRange

    fun refreshCircleView() {
        binding.textView1.text = publishConfigDB?.circleInfo?.circleName ?: "选择圈子"
    }

    private fun refreshLocationView() {
        binding.textView6.text = publishConfigDB?.site ?: "添加位置"
    }

    fun refreshVisibleView() {
        val names = listOf("公开", "互关好友可见", "仅自己可见", "不给谁看", "只给谁看")
        // visibleConfig values 1 to 5 map to names 0 to 4, and any other value shows names[0].
        // Permission users follow after "：" joined by "、", so two users A and B give "…：A、B".
        binding.textView2.text = names.getOrElse(publishConfigDB!!.visibleConfig.toInt() - 1) { names[0] } +
            (publishConfigDB?.permissionUserIds?.joinToString("、", "：") { it.userName.orEmpty() } ?: "")
    }

    fun refreshPublishButton() {
        binding.shapeTextView.text =
            if (publishConfigDB?.publishConfig == CorePublishConfigEnum.Delayed.value) "定时发布" else "发布"
    }

    fun postDelayedScrollFocus(delay: Long) {
        // A focus request that is still pending when the page is destroyed is removed in
        // onDestroy.
        mainHandler.postDelayed({ binding.mentionEditText.requestFocus() }, delay)
    }

    override fun onDestroy() {
        // Drops pending focus requests before the views go away.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
