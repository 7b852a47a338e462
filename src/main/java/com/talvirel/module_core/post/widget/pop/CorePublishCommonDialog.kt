/*
 * A bottom-anchored comment dialog that edits a CorePublishCommentReqParams in place: text with
 * @-mentions, quick-comment labels, at most one image and an anonymity flag. The constructor
 * inflates the layout, finds views, wires listeners, fills the views from params, then styles the
 * window, in that order. Typing '@' or a mention query starts a cancellable, paged user search
 * through userViewModel, and its results fill a list that loads more when scrolled. When the
 * dialog leaves the window, the editor content is written back into params and passed to
 * callback.onDismiss. The submit button checks params and then calls callback.onSubmit.
 */
package com.talvirel.module_core.post.widget.pop

import mentionbean.MentionContent
import mentionbean.MentionUser
import app.ext.gone
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import app.keyboard.KeyboardObserver
import app.mention.MentionClickListener
import app.mention.TruncateMode
import mentionstyle.MentionTextStyle
import app.resources4.R
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.post.adapter.CoreLabelCommonAdapter
import com.talvirel.module_core.post.adapter.CoreMentionUserAdapter
import com.talvirel.module_core.post.component.CorePostMentionComponent
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import com.wt.mention.edit.MentionEditText
import enums.AnonymityFlagEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.luck.picture.lib.config.SelectMimeType
import media.chooser.AlbumUtil
import permission.PermissionHelper

/**
 * When params is null, every write through params?. is skipped, so submit does nothing and
 * onDismiss receives null.
 */
class CorePublishCommonDialog(

    context: Context, val albumUtil: AlbumUtil
    , val params: CorePublishCommentReqParams? = null
    , private val userViewModel: CoreUserViewModel, private val commonViewModel: CoreCommonViewModel
) : AppCompatDialog(context, R.Style.comment_dialog), View.OnClickListener, MentionClickListener {

    /**
     * The cast throws ClassCastException for a non-activity context; activity is needed for
     * lifecycleScope, the gallery and permission requests.
     */
    private val activity = context as FragmentActivity
    private var rootLayout: RelativeLayout? = null
    private var dismissMask: FrameLayout? = null
    private var contentPanel: LinearLayout? = null
    private var mentionUserList: RecyclerView? = null
    private var mentionEmptyText: AppCompatTextView? = null
    private var labelList: RecyclerView? = null
    private var editText: MentionEditText? = null
    private var anonymousContainer: LinearLayout? = null
    private var anonymousCheck: AppCompatImageView? = null
    private var mentionButton: AppCompatImageView? = null
    private var imageButton: AppCompatImageView? = null
    private var submitButton: AppCompatTextView? = null
    private var imagePreviewContainer: FrameLayout? = null
    private var imagePreview: AppCompatImageView? = null
    private var removeImageButton: AppCompatImageView? = null
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Recomputed on each layout change of rootLayout as the root view height minus the visible
     * frame bottom, e.g. 2400 - 1600 = 800 px while the keyboard is open.
     */
    private var keyboardHeight = 0
    /**
     * Set when '@' is typed, so the next onMention callback is swallowed, since runMentionSearch
     * has already started a refresh.
     */
    private var mentionTriggered = false
    /**
     * True for 50 ms after a chosen user is inserted, so query callbacks caused by the insertion
     * start no search.
     */
    private var ignoreMentionInput = false
    /**
     * Set before the gallery opens; onWindowFocusChanged re-shows the keyboard when focus returns
     * and clears it, and DelayedDismissTask also consumes it.
     */
    private var keyboardHidePending = false
    private var loadingMore = false
    private var hasMore = false
    /**
     * Guards paging: while a search runs, the scroll listener requests no further page.
     */
    private var mentionLoading = false
    /**
     * The query of the last search, reused for load-more pages.
     */
    private var lastQuery: String? = ""
    /**
     * Null on a refresh so that the first page is requested; afterwards it holds the token
     * returned by the server.
     */
    private var pageToken: String? = ""
    /**
     * Compared against the trimmed text length in submitComment.
     */
    private var maxCommentLength = 300
    var callback: PublishCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    private val labelAdapter: CoreLabelCommonAdapter by lazy { CoreLabelCommonAdapter() }
    private val mentionAdapter: CoreMentionUserAdapter by lazy { CoreMentionUserAdapter() }
    private val actions: ToolbarActions by lazy { ToolbarActions() }
    private var window: Window? = getWindow()

    /**
     * Cancelled before each new search, so only the newest query's results reach the adapter.
     */
    private var searchJob: Job? = null

    init {
        // initView must follow setContentView because it looks up views in that layout;
        // bindListeners needs those views and the adapters.
        setContentView(R.Layout2.dialog_publish_comment)
        initView()
        bindListeners()
        initData()
        configureWindow()
    }

    private fun initView() {
        rootLayout = findViewById(R.Id.root_layout)
        dismissMask = findViewById(R.Id.dismiss_mask)
        contentPanel = findViewById(R.Id.content_panel)
        mentionUserList = findViewById(R.Id.mention_user_list)
        mentionEmptyText = findViewById(R.Id.mention_empty_text)
        labelList = findViewById(R.Id.label_list)
        editText = findViewById(R.Id.comment_edit_text)
        anonymousContainer = findViewById(R.Id.anonymous_container)
        anonymousCheck = findViewById(R.Id.anonymous_check)
        mentionButton = findViewById(R.Id.mention_button)
        imageButton = findViewById(R.Id.image_button)
        submitButton = findViewById(R.Id.submit_button)
        imagePreviewContainer = findViewById(R.Id.image_preview_container)
        imagePreview = findViewById(R.Id.image_preview)
        removeImageButton = findViewById(R.Id.remove_image_button)

        // Enterprise users never see the anonymity toggle, but params.anonymous keeps whatever
        // value it was given.
        if (UserManager.isEnterpriseUser()) {
            anonymousContainer?.gone()
        } else {
            anonymousContainer?.setVisible()
        }
        mentionUserList?.run {
            adapter = mentionAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Another page loads only on a scroll with dx > 0, when more pages exist, no
                    // request is running and the last visible item is within the final three: with
                    // 15 items, last visible index 12 >= 12 fetches the next page for lastQuery.
                    if (dx > 0 && recyclerView.layoutManager != null) {
                        if (hasMore && !mentionLoading) {
                            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                            if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 3) {
                                runMentionSearch(lastQuery, false)
                            }
                        }
                    }
                }
            })
        }
        labelList?.adapter = labelAdapter
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText?.requestFocus()
    }

    private fun bindListeners() {
        // Only the first back press, not key repeats, dismisses; setCancelable(false) in
        // configureWindow stops back from cancelling, so this listener is what closes the dialog
        // on back.
        setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                dismiss()
            }
            false
        })
        rootLayout?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val visibleFrame = Rect()
            window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
            keyboardHeight = (window?.decorView?.rootView?.height ?: 0) - visibleFrame.bottom
        }
        // 处理at用户
        mentionAdapter.setOnItemClickListener { adapter, _, position ->
            val user = adapter.getItem(position) as OtherUserInfoResponse
            val mentionUser = MentionUser(user.userId, user.userName, user.avatar)
            // The chosen user is recorded in commonViewModel.atUserSet before being inserted into
            // the editor.
            commonViewModel.atUserSet.add(user)
            actions.onMentionUserSelected(mentionUser)
        }

        // 快捷评论
        labelAdapter.setOnItemClickListener { adapter, _, position ->
            val label = adapter.getItem(position) as AppCommonDictResponse
            val itemName = label.itemName
            // Inserts the label text at the cursor; 0 is used only when editText is null.
            val insertAt = editText?.selectionStart ?: 0
            editText?.text?.insert(insertAt, itemName)
        }
        setupMentionEditor()
        anonymousContainer?.setOnClickListener(this)
        mentionButton?.setOnClickListener(this)
        imageButton?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
        removeImageButton?.setOnClickListener(this)
        dismissMask?.setOnClickListener(this)
        contentPanel?.setOnClickListener(this)
    }

    private fun setupMentionEditor() {
        editText?.run {
            setEnableEditRange(false)
            setEnableSelectionByDelete(true)
            setTopicEditable(true)
            setStyle(MentionTextStyle())
            setTopicExpandStrategy(TruncateMode.LIMIT_AND_NOTIFY)

            // Clearing the text hides both the mention list and the empty hint.
            addAfterTextChanged { s ->
                if (TextUtils.isEmpty(s)) {
                    showMentionState(CorePostMentionComponent.MentionTypeEnum.NONE)
                }
            }
            // A typed '@' starts a fresh empty-query search and sets mentionTriggered, so the
            // onMention call that follows is ignored.
            setOnMentionInputListener { char ->
                if (char == '@') {
                    this@CorePublishCommonDialog.mentionTriggered = true
                    runMentionSearch("", true)
                }
            }
            // The dialog receives the editor's query callbacks through onMention.
            setMentionQueryListener(this@CorePublishCommonDialog)
        }
    }

    /**
     * Fills the views from params: labels, anonymity check, image preview, then restored editor
     * text.
     */
    fun initData() {
        loadQuickComments()
        updateAnonymousState()
        refreshImage()
        restoreMentionContent()
    }

    /**
     * Hides the keyboard before dismissing; the dismissal then reaches onDetachedFromWindow, which
     * saves input and calls onDismiss.
     */
    fun clearAndDismiss() {
        editText?.run {
            clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }
        dismiss()
    }


    fun updateAnonymousState() {
        // Any value other than NO, including a null params, shows the anonymous check as selected.
        if (params?.anonymous == AnonymityFlagEnum.NO.value) {
            anonymousCheck?.isSelected = false
        } else {
            anonymousCheck?.isSelected = true
        }
    }

    fun refreshImage() {
        updateImagePreview()
    }

    private fun restoreMentionContent() {
        // Restores editor content from the JSON written by saveInputToParams; a null parse result
        // leaves the editor unchanged.
        if (!TextUtils.isEmpty(params?.commonContentJsonStr)) {
            val jsonObject = GsonUtils.fromJson(params?.commonContentJsonStr, MentionContent::class.java)
            if (jsonObject != null) {
                editText?.restoreContent(jsonObject)
            }
        }
    }

    fun loadQuickComments() {
        // The cached list is shown at once, and an empty list hides the label row; a server sync
        // is launched in the activity's lifecycleScope only when the cache is null or empty.
        val labels = CloudServerManager.getCachedQuickComments()
        showQuickComments(labels)
        if (labels.isNullOrEmpty()) {
            // Nothing cached yet: the list fetched from the server is shown as it arrives.
            activity.lifecycleScope.launch { showQuickComments(CloudServerManager.syncQuickCommentList()) }
        }
    }

    private fun showQuickComments(labels: List<AppCommonDictResponse>?) {
        labelAdapter.setList(labels)
        if (!labels.isNullOrEmpty()) {
            labelList?.setVisible()
        } else {
            labelList?.gone()
        }
    }

    fun updateImagePreview() {
        // A null or empty image path hides the preview and loads nothing.
        if (TextUtils.isEmpty(params?.image)) {
            imagePreviewContainer?.setGone()
            return
        }
        imagePreviewContainer?.setVisible()
        ImageLoader2.load(context, imagePreview, params?.image) {
            diskCacheStrategy(DiskCacheStrategy.LOCAL)
        }
    }

    private fun launchImagePicker() {
        // Set before the gallery opens so the keyboard is shown again when the dialog regains
        // focus.
        keyboardHidePending = true
        albumUtil.openGallery(activity, SelectMimeType.ofImage(), 1, false, true, 1) { result ->
            this.onImagePicked(result)
        }
    }

    private fun onImagePicked(result: ArrayList<LocalMedia>?) {
        // Only the first picked item is used; a null or empty result leaves the current image
        // unchanged.
        result?.firstOrNull()?.let { media ->
            params?.image = albumUtil.getPath(media)
            updateImagePreview()
        }
    }

    /**
     * USER shows the list, USER_EMPTY shows the empty hint, and any other value hides both.
     */
    fun showMentionState(mentionTypeEnum: CorePostMentionComponent.MentionTypeEnum) {
        when (mentionTypeEnum) {
            CorePostMentionComponent.MentionTypeEnum.USER -> {
                mentionEmptyText?.setGone()
                mentionUserList?.setVisible()
            }

            CorePostMentionComponent.MentionTypeEnum.USER_EMPTY -> {
                mentionEmptyText?.setVisible()
                mentionUserList?.setGone()
            }

            else -> {
                mentionEmptyText?.setGone()
                mentionUserList?.setGone()
            }
        }
    }

    private fun runMentionSearch(query: String? = "", isRefresh: Boolean = false) {
        // In anonymous mode the search returns at once and no loading flags change.
        if (params?.anonymous == AnonymityFlagEnum.YES.value) {
            return
        }
        // Set before the job starts, so the scroll listener asks for no extra page while this
        // request runs.
        mentionLoading = true
        lastQuery = query
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            if (isRefresh) {
                // On a refresh the 100 ms wait acts as a debounce: a newer keystroke cancels this
                // job during the delay, so only the last query reaches the server. Paging is then
                // reset.
                delay(100)
                hasMore = false
                pageToken = null
            }

            // Requests a page of 15 users; a null pageToken asks for the first page.
            val result = userViewModel.getMentionUserList(15, pageToken, query)
            if (isRefresh) {
                // A refresh replaces the list, while a load-more appends only non-empty pages.
                mentionAdapter.setList(result?.list)
            } else {
                if (!result?.list.isNullOrEmpty()) {
                    mentionAdapter.addData(result?.list!!)
                }
            }
            // A null result clears pageToken and sets hasMore to false, which stops further
            // paging.
            pageToken = result?.pageToken
            hasMore = result?.hasMore ?: false
            mentionLoading = false
            // 编辑框为空时隐藏相关联系人
            if (TextUtils.isEmpty(editText?.text.toString())) {
                showMentionState(CorePostMentionComponent.MentionTypeEnum.NONE)
            } else {
                if (!mentionAdapter.data.isEmpty()) {
                    showMentionState(CorePostMentionComponent.MentionTypeEnum.USER)
                } else {
                    showMentionState(CorePostMentionComponent.MentionTypeEnum.USER_EMPTY)
                }
            }
        }

    }

    fun saveInputToParams() {
        // The exported JSON is what restoreMentionContent reads back; originalContent is the raw
        // text, content is the built text, and atUserIds are the ids of the mentioned users.
        // Called on submit and on every detach.
        val jsonStr = GsonUtils.toJson(editText?.exportContent())
        val originalContent = editText?.text.toString()
        val content = editText?.buildContent(false)
        val atUserIds = editText?.userList?.mapTo(ArrayList(), { it.id() })
        params?.originalContent = originalContent
        params?.content = content
        params?.atUserIds = atUserIds
        params?.commonContentJsonStr = jsonStr

    }

    fun configureWindow() {
        // Bottom-aligned, full width, content height, light dim, not cancelable, keyboard shown on
        // open.
        window?.setGravity(Gravity.BOTTOM)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.dimAmount = 0.2f
        window?.setAttributes(layoutParams)
        setCancelable(false)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        when (view.id) {
            R.Id.dismiss_mask -> clearAndDismiss()
            // Registering a listener makes the panel take its taps, so they don't reach
            // dismiss_mask behind it.
            R.Id.content_panel -> {}
            R.Id.anonymous_container -> actions.toggleAnonymous()
            R.Id.mention_button -> actions.insertMentionTrigger()
            R.Id.image_button -> actions.pickImage()
            R.Id.remove_image_button -> actions.removeImage()
            R.Id.submit_button -> actions.submitComment()
        }
        // Every click is reported to the analytics helper after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 脱离窗口时保存输入内容并回调
     */
    override fun onDetachedFromWindow() {
        // Every way the dialog closes saves the input and reports params, including after a
        // submit.
        super.onDetachedFromWindow()
        saveInputToParams()
        callback?.onDismiss(params)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs only when focus returns from the gallery; the 200 ms delay lets the window settle,
        // and the keyboard is shown only if it is not already visible.
        if (hasFocus && keyboardHidePending) {
            editText?.postDelayed(
                {
                    val isShown = KeyboardObserver.isKeyboardShown(activity)
                    if (!isShown) {
                        KeyboardUtils.showSoftInput(activity)
                    }
                }, 200
            )
            keyboardHidePending = false
        }
    }

    override fun onMention(keyword: String?, type: MentionClickListener.MentionType?) {
        // The first callback after a typed '@' only clears the flag, because runMentionSearch is
        // already running for it.
        if (mentionTriggered) {
            mentionTriggered = false
            return
        }
        if (ignoreMentionInput) {
            return
        }
        val query = keyword?.trim()?.toString()
        // Topic queries hide the list, user queries refresh the search with the trimmed keyword,
        // and any other type hides the list.
        if (type == MentionClickListener.MentionType.TOPIC) {
            showMentionState(CorePostMentionComponent.MentionTypeEnum.NONE)
            return
        }
        if (type == MentionClickListener.MentionType.USER) {
            runMentionSearch(query, true)
            return
        }
        showMentionState(CorePostMentionComponent.MentionTypeEnum.NONE)
    }

    /**
     * Handles the toolbar buttons by changing params and the editor.
     */
    inner class ToolbarActions {

        fun toggleAnonymous() {
            // Flips the check and stores the matching NO or YES value in params.
            if (anonymousCheck != null && anonymousCheck?.isSelected!!) {
                anonymousCheck?.isSelected = false;
                params?.anonymous = AnonymityFlagEnum.NO.value;
            } else {
                anonymousCheck?.isSelected = true;
                params?.anonymous = AnonymityFlagEnum.YES.value;
            }
        }

        fun removeImage() {
            params?.image = null
            updateImagePreview()
        }

        /**
         * 插入选中的@用户
         */
        fun onMentionUserSelected(mentionUser: MentionUser) {
            // 插入期间忽略@查询回调
            ignoreMentionInput = true
            // Passes a new MentionUser with the same id, name and avatar to the editor.
            val mentionString = MentionUser(mentionUser.id(), mentionUser.name(), mentionUser.avatar())
            editText?.insertMention(mentionString)
            showMentionState(CorePostMentionComponent.MentionTypeEnum.NONE)
            // The flag is cleared after 50 ms, once the insertion's own callbacks have passed.
            editText?.postDelayed({ ignoreMentionInput = false }, 50)
        }

        /**
         * 插入@触发符号
         */
        fun insertMentionTrigger() {
            // Anonymous comments cannot mention users, so only a message is logged.
            if (params?.anonymous == AnonymityFlagEnum.YES.value) {
                LogUtils.logResourceString(R.String.anonymous_mention_disabled)
                return
            }
            editText?.run {
                requestFocus()
                val start = selectionStart
                // Inserts '@' at the cursor and calls the trigger listener as a typed '@' would,
                // which sets mentionTriggered and starts the search; the onMention call below then
                // only clears that flag.
                editableText?.insert(start, "@")
                onMentionInputListener?.onTrigger('@')
            }
            onMention("", MentionClickListener.MentionType.USER)
        }

        fun pickImage() {
            // The picker opens only after the album permission is granted.
            PermissionHelper.requestAlbum(activity, object : IAbstractPermissionRequestResult() {
                override fun onGranted(permissions: MutableList<String>, granted: Boolean) {
                    super.onGranted(permissions, granted)
                    launchImagePicker()
                }
            })
        }

        /**
         * 检查提交数据
         */
        fun submitComment() {
            // Saves first so that the checks see the current editor text.
            saveInputToParams()
            params?.let {
                val originalContentStr: String =
                    it.originalContent?.trim()?.toString() ?: ""
                // Rejected when the trimmed text is empty and there is no image; an image alone is
                // allowed.
                if (originalContentStr.isEmpty() && it.image.isNullOrEmpty()) {
                    LogUtils.logString("评论内容不能为空")
                    return
                }
                val originalContentLen =
                    it.originalContent?.trim()?.toString()?.length ?: 0
                // Trimmed length is checked, e.g. 301 characters is rejected and 300 passes.
                if (originalContentLen > maxCommentLength) {
                    LogUtils.logString("评论文本不能超过300字符")
                    return
                }
                // Anonymous comments with any mentioned user are rejected.
                if (AnonymityFlagEnum.YES.value == it.anonymous
                    && !it.atUserIds.isNullOrEmpty()
                ) {
                    LogUtils.logString("匿名回复不支持@用户")
                    return
                }
                // Submitting does not dismiss the dialog; that is left to the callback.
                callback?.onSubmit(it)
            }
        }
    }

    /**
     * When run, a pending keyboard flag is consumed and nothing else happens; otherwise the dialog
     * is dismissed once remainingDelay is 0 or less, which is its starting value.
     */
    inner class DelayedDismissTask : Runnable {
        var remainingDelay = 0
        override fun run() {
            if (keyboardHidePending) {
                keyboardHidePending = false
                return
            }
            if (remainingDelay <= 0) {
                dismiss()
            }
        }
    }

    /**
     * onSubmit gets params that passed the checks; onDismiss gets the saved params, or null.
     */
    interface PublishCallback {
        fun onSubmit(params: CorePublishCommentReqParams)
        fun onDismiss(params: CorePublishCommentReqParams?)
    }
}
