/*
 * Runs the chat input bar: typed text with draft saving and group @-mentions, a hold-to-talk voice
 * button, an expandable extra panel, and image and video pickers. onCreate reads the conversation
 * from the arguments and wires ChatInputViewModel to the other two view models. It also subscribes
 * to input state: text or voice mode, the quoted reference message, and the saved draft.
 * onViewCreated then attaches the view listeners and measures the panel once. Sent text, media and
 * voice go through ChatInputViewModel, and the parent ChatChatFragment is then asked to scroll.
 * The touch listener and the AudioPlayer callback share isRecording and isCancelZone, and the
 * parent gets recording progress as integer codes through notifyParentState.
 */
package com.renvator.module_mesg.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.resources2.AudioPlayer
import base.R
import com.luck.picture.lib.entity.LocalMedia
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupMember
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.showKeyboard
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.activityViewModel
import com.renvator.module_common.mvi.args
import com.renvator.module_common.mvi.asArgs
import com.renvator.module_common.mvi.viewBinding
import com.renvator.module_common.ui.dialog.LAAccountDisableDialog
import com.renvator.module_common.util.SoftKeyboardUtils
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import com.renvator.module_mesg.data.viewmodel.ChatInputState
import com.renvator.module_mesg.data.viewmodel.ChatInputViewModel
import com.renvator.module_mesg.data.viewmodel.ChatMessageViewModel
import com.renvator.module_mesg.databinding.FragmentChatInputBinding
import com.renvator.module_mesg.ui.group.GroupMemberSelectActivity
import com.renvator.module_mesg.ui.group.GroupMemberSelectParams
import com.renvator.module_mesg.util.AtMemberHelper
import media.chooser.AlbumUtil
import app.chat.model.ChatMessage
import album.AlbumConfig
import com.luck.picture.lib.config.SelectMimeType
import permission.PermissionHelper

/**
 * 聊天输入区域 Fragment
 *
 * 处理消息输入、多媒体选择等功能
 */
class ChatInputFragment : BaseMviFragment() {
    val binding: FragmentChatInputBinding by viewBinding()
    /**
     * Filled from the arguments that newInstance stores with asArgs.
     */
    private val conversationInfo by args<ConversationInfo>()
    val mMessageViewModel: ChatMessageViewModel by activityViewModel()
    val mFollowPromptViewModel: FollowPromptViewModel by activityViewModel()
    val mViewModel: ChatInputViewModel by activityViewModel()
    private val mediaHelper by lazy { AlbumUtil() }
    /**
     * Built in setupListeners with the draft text loaded from the view model, so that stored @
     * spans can line up with it.
     */
    private var mentionHelper: AtMemberHelper? = null
    /**
     * Tracks whether extraPanel is shown. showPanel sets it at once, but hidePanel clears it only
     * when the slide-out animation ends, so a toggle during that animation calls hidePanel again.
     */
    private var isVisibleToUser = false
    /**
     * Holds the first non-zero height measured for extraPanel; setupLayoutListener captures it
     * once.
     */
    private var inputHeight = 0
    /**
     * When false, the next group text change restores the stored @ draft instead of saving the
     * current mentions.
     */
    private var isDraftRestored = false
    
    // 录音相关状态
    private var isRecording = false
    /**
     * True while the finger is more than 100px above where it went down; the record callback reads
     * it to discard the clip.
     */
    private var isCancelZone = false
    private var touchStartY = 0f
    /**
     * Mirrors the last value given to onVisibilityChanged; showPanel hides the keyboard first when
     * it is true.
     */
    private var pendingSlide = false
    
    /**
     * Must be registered in onCreate, because registerForActivityResult has to run before the
     * fragment reaches STARTED.
     */
    private lateinit var selectMembersLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The conversation is pushed before any subscription below, so the state callbacks and
        // later sends see it.
        mViewModel.setInitConversationInfo(conversationInfo)
        mViewModel.messageViewModel = mMessageViewModel
        mViewModel.followPromptViewModel = mFollowPromptViewModel
        
        selectMembersLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // A missing extra gives null and adds nothing; any result other than RESULT_OK is
                // ignored.
                val members = result.data?.getParcelableArrayListExtra<GroupMember>("extra_selected_members")
                members?.let { setSelectedMembers(it) }
            }
        }

        mViewModel.onEach(ChatInputState::privacyHint) { }

        // True switches to text mode straight away. False first hides the keyboard and asks for
        // RECORD_AUDIO, and voice mode is shown only when every requested permission is granted.
        mViewModel.onEach(ChatInputState::textInput) { isTextInput ->
            if (isTextInput) {
                showTextMode()
            } else {
                hideKeyboard()
                PermissionHelper.requestPermissions(
                    requireContext(), arrayOf(android.Manifest.permission.RECORD_AUDIO),
                    callback = object : IAbstractPermissionRequestResult() {
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                        }

                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            super.onGranted(permissions, all)
                            if (all) {
                                showVoiceMode()
                            }
                        }
                    }
                )
            }
        }

        mViewModel.onEach(ChatInputState::referenceMessage) { onReferenceMessage(it) }

        // A draft is written only into an empty editor, so it never overwrites typing; the cursor
        // goes to the end, e.g. a five-character draft gets selection 5.
        mViewModel.onEach(ChatInputState::draftContent) { content ->
            if (content.isNotEmpty() && binding.combinedInput.scrollInputEditor.text.toString().isEmpty()) {
                binding.combinedInput.scrollInputEditor.setText(content)
                binding.combinedInput.scrollInputEditor.setSelection(content.length)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        // Listeners are attached after setupViews, so the initial updateButtonVisibility call does
        // not trigger the text watcher's draft save.
        setupLayoutListener()
    }

    private fun setupViews() {
        setupClickListeners()
        updateButtonVisibility()
        // 重置底部面板状态
        binding.extraPanel.isVisible = false
    }

    /**
     * Runs once after the first layout pass and then removes itself; a zero height leaves
     * inputHeight at 0.
     */
    fun setupLayoutListener() {
        binding.extraPanel.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (inputHeight == 0) {
                    inputHeight = binding.extraPanel.height
                }
                binding.extraPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setupListeners() {
        binding.sendButton.setOnClickListener {
            if (checkAccountEnabled()) {
                sendText()
            }
        }

        // 语音按钮触摸监听（按住说话）
        binding.counterText.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Starts in the cancel zone. The first MOVE without an upward slide clears it
                    // and reports state 1; a release without any MOVE recomputes it from dy.
                    isCancelZone = true
                    touchStartY = event.y
                    startRecording()
                    binding.counterText.setText(R.string.release_to_send)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dy = event.y - touchStartY
                    // Example: down at y=500 and now at y=380 gives dy=-120, so the finger is in
                    // the cancel zone and state 3 is reported.
                    if (dy < -100) {  // 上滑超过100px
                        isCancelZone = true
                        notifyParentState(3)
                    } else {
                        if (isCancelZone) {
                            // 从取消区域滑回来
                            notifyParentState(1)
                        }
                        isCancelZone = false
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val dy = event.y - touchStartY
                    // The final decision is made at release, e.g. dy=-50 gives false and the clip
                    // is kept; the onRecordEnd callback in startRecording reads this flag.
                    isCancelZone = dy < -100

                    // 通知父 Fragment 录音结束事件
                    notifyParentState(2)

                    stopRecording()
                    binding.counterText.setText(R.string.hold_to_talk)
                    true
                }

                else -> false
            }
        }

        // 加载草稿
        val draftContent = mViewModel.loadDraftContent()
        // mentionHelper exists only when isGroup() returns true. Everywhere else the ?.
        // calls on it do nothing.
        if (mViewModel.conversationInfo.isGroup()) {
            // 初始化 @ 助手
            mentionHelper = AtMemberHelper(
                binding.combinedInput.scrollInputEditor,
                draftContent
            )
        }

        mentionHelper?.setOnAtTriggered {
            openMemberSelect()
        }
        
        // 输入框文本监听，保存草稿
        binding.combinedInput.scrollInputEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit refreshes the buttons and saves the draft. Clearing the editor in
            // sendText also comes through here and saves an empty draft.
            override fun afterTextChanged(s: Editable?) {
                android.util.Log.d(TAG, "afterTextChanged: $s")
                updateButtonVisibility()
                // 保存草稿（输入时保存）
                val text = s?.toString() ?: ""
                mViewModel.saveDraftContent(text)

                // In groups the @ list is restored on the first edit and saved on each edit after
                // that.
                if (mViewModel.conversationInfo.isGroup()) {
                    handleDraftAt()
                }
            }
        })

        // The IME send action is consumed even when the account check fails, so the keyboard does
        // not act on it further.
        binding.combinedInput.scrollInputEditor.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (checkAccountEnabled()) {
                    sendText()
                }
                true
            } else {
                false
            }
        }

        binding.leftActions.setOnClickListener {
            if (checkAccountEnabled()) {
                hidePanel()
                openImagePicker()
            }
        }
        binding.hintText.setOnClickListener {
            if (checkAccountEnabled()) {
                togglePanel()
            }
        }
        binding.emojiButton.setOnClickListener {
            // This button uses the permission-level gate rather than checkAccountEnabled before
            // toggling between text and voice input.
            withUserStatusPermission(PermissionLevel.FULL) {
                mViewModel.toggleInputType()
            }
        }
        binding.rightActions.setOnClickListener {
            if (checkAccountEnabled()) {
                hidePanel()
                openVideoPicker()
            }
        }
    }

    /**
     * 检查账号状态
     * 
     * @return true 如果账号正常，可以进行操作；false 如果账号被禁用
     */
    fun checkAccountEnabled(): Boolean {
        // A true result from isStatusOne counts as disabled; the dialog is shown on every blocked
        // attempt.
        val isDisabled = UserManager.isStatusOne()
        if (isDisabled) {
            com.renvator.module_common.ui.dialog.LAAccountDisableDialog(requireActivity()).show()
        }
        return !isDisabled
    }

    fun sendText() {
        // Trimmed text is what gets sent; whitespace-only input sends nothing and leaves the
        // editor as is.
        val text = binding.combinedInput.scrollInputEditor.text.toString().trim()
        if (text.isNotEmpty()) {
            binding.combinedInput.scrollInputEditor.text?.clear()
            updateButtonVisibility()
            // The reference is read before clearReferenceMessage runs, so the quote goes out with
            // this message.
            val referenceMessage = mViewModel.currentState.referenceMessage
            // Outside groups mentionHelper is null, so null is passed for the mention ids.
            mViewModel.sendTextMessage(text, referenceMessage, mentionHelper?.getAtUserIds())
            mViewModel.clearReferenceMessage()

            mViewModel.clearDraftContent()
            // 同时清除 @ 草稿
            mentionHelper?.clearAtMembers()

            notifyParentRefresh()
        }
    }

    private fun openImagePicker() {
        PermissionHelper.requestAlbum(
            requireContext(),
            permissionRequestResult = object : IAbstractPermissionRequestResult() {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    super.onGranted(permissions, all)
                    mediaHelper.openGallery(requireContext(), AlbumConfig.chooseMode(), 2, false, true, 9) {
                        addSelectedMedia(it)
                    }
                }
            }
        )
    }

    private fun openVideoPicker() {
        PermissionHelper.requestAlbum(
            requireContext(),
            permissionRequestResult = object : IAbstractPermissionRequestResult() {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    super.onGranted(permissions, all)
                    mediaHelper.openGallery(requireContext(), SelectMimeType.ofVideo(), 2, false, true, 9) {
                        addSelectedMedia(it)
                    }
                }
            }
        )
    }

    /**
     * Each selected item is sent as its own message with its width and height, and a scroll is
     * requested per item; a null list sends nothing.
     */
    private fun addSelectedMedia(medias: ArrayList<LocalMedia>?) {
        medias?.forEach {
            val file = mediaHelper.getPath(it)
            // A null path from getPath throws here.
            mViewModel.sendImageMessage(it.width, it.height, file!!)
            notifyParentRefresh()
        }
    }

    fun setSelectedMembers(members: List<GroupMember>) {
        mentionHelper?.addAtMembers(members)
    }

    private fun openMemberSelect() {
        // The groupId!! needs a group conversation; this is reached only through mentionHelper,
        // which exists only for groups.
        val intent = Intent(activity, GroupMemberSelectActivity::class.java).apply {
            putExtras(
                GroupMemberSelectParams(
                    mViewModel.conversationInfo.groupId!!,
                    mViewModel.conversationInfo.ownerId,
                    true,
                    getString(R.string.select_mention_member)
                ).asArgs()
            )
        }
        selectMembersLauncher.launch(intent)
    }

    fun setupClickListeners() {

        binding.combinedInput.inputIcon.setOnClickListener {
            mViewModel.clearReferenceMessage()
        }
    }

    /**
     * 首次调用时恢复 @ 草稿，之后每次保存 @ 草稿
     */
    fun handleDraftAt() {
        // After the first call, each call saves the helper's current member list, or null when
        // there is no helper.
        if (isDraftRestored) {
            mViewModel.saveDraftAt(mentionHelper?.getAtMemberList())
            return
        }
        isDraftRestored = true
        // A null stored list leaves the mentions empty, but the flag is still set so later calls
        // save.
        val atMembers = mViewModel.loadDraftAt()
        if (atMembers != null) {
            mentionHelper?.restoreDraft(atMembers)
        }
    }

    // === 面板操作 ===

    fun showPanel() {
        if (pendingSlide) {
            // 键盘打开，先隐藏键盘再显示面板
            hideKeyboard()
        }

        // Visibility and the flag are set before the slide-in starts, so togglePanel sees the
        // panel as open at once.
        binding.extraPanel.isVisible = true
        isVisibleToUser = true
        val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        binding.extraPanel.startAnimation(slideUpAnimation)

        requestLayoutDelayed()
    }

    fun hidePanel() {
        // The panel is hidden only in onAnimationEnd, after the slide-out has played.
        val slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        slideDownAnimation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
            override fun onAnimationStart(animation: android.view.animation.Animation?) {}
            override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                binding.extraPanel.isVisible = false
                isVisibleToUser = false
                requestLayoutDelayed()
            }

            override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
        })
        binding.extraPanel.startAnimation(slideDownAnimation)
    }

    fun togglePanel() {
        if (isVisibleToUser) hidePanel() else showPanel()
    }

    /**
     * Hides the whole input bar and dismisses the keyboard using the root's window token.
     */
    fun hideInputView() {
        binding.root.isVisible = false
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun showInputView() {
        binding.root.isVisible = true
    }

    /**
     * A safe cast, so nothing happens when the parent is not a ChatChatFragment.
     */
    fun notifyParentRefresh() {
        (parentFragment as? ChatChatFragment)?.scrollToBottomDelayed()
    }

    fun requestLayoutDelayed() {
        // Posted to the view's queue, so the layout request runs after the current visibility
        // changes have been applied.
        binding.root.post {
            binding.root.requestLayout()
        }
    }

    /**
     * Ignored until the view exists, because the binding is used below; a visible keyboard closes
     * an open panel.
     */
    fun onVisibilityChanged(visible: Boolean) {
        if (!isViewCreated) return
        pendingSlide = visible
        if (visible && isVisibleToUser) {
            hidePanel()
        }
        requestLayoutDelayed()
    }

    fun showTextMode() {
        binding.combinedInput.root.isVisible = true
        binding.counterText.isVisible = false
        // 显示语音按钮
        binding.emojiButton.setImageResource(R.drawable.ic_input_voice)
    }

    /**
     * Codes as sent here: 1 on record start and on sliding back, 3 in the cancel zone, 2 on
     * release and before a send, 4 for clips under 1000, 5 for a failed or zero-length recording.
     */
    private fun notifyParentState(state: Int) {
        (parentFragment as? ChatChatFragment)?.onLoadStateChanged(state)
    }

    fun forwardMessage(message: ChatMessage) {
        IMMessageManager.revokeMessage(message)
    }

    fun resendMessage(message: ChatMessage) {
        mViewModel.resendMessage(message)
    }

    fun showVoiceMode() {
        binding.combinedInput.root.isVisible = false
        binding.counterText.isVisible = true
        binding.emojiButton.setImageResource(R.drawable.ic_input_keyboard)
    }

    private fun hideKeyboard() {
        SoftKeyboardUtils.hideKeyboard(requireContext(), binding.combinedInput.scrollInputEditor)
    }

    fun setReferenceMessage(referenceMessage: ReferenceMessage) {
        mViewModel.setReferenceMessage(referenceMessage)
    }

    /**
     * Null hides the quote strip. Otherwise the quote is shown and, after 500 ms, the editor is
     * made focusable, focused, and the soft keyboard is requested twice, through the extension and
     * through InputMethodManager.
     */
    fun onReferenceMessage(message: ReferenceMessage?) {
        if (message == null) {
            binding.combinedInput.ScrollInputLayout.isVisible = false
        } else {
            showReference(message)
            // 引用消息重新请求焦点，弹出键盘
            binding.combinedInput.scrollInputEditor.postDelayed({
                binding.combinedInput.scrollInputEditor.isFocusable = true
                binding.combinedInput.scrollInputEditor.isFocusableInTouchMode = true
                binding.combinedInput.scrollInputEditor.requestFocus()
                binding.combinedInput.scrollInputEditor.showKeyboard()

                // 直接启动输入法
                val inputMethodManager =
                    requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
                inputMethodManager?.showSoftInput(
                    binding.combinedInput.scrollInputEditor,
                    android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT
                )
            }, 500) // 延迟500毫秒
        }

        updateButtonVisibility()
    }

    fun showReference(message: ReferenceMessage) {
        binding.combinedInput.scrollInputTitle.text = "${message.messageSender}：${message.content}"
        binding.combinedInput.ScrollInputLayout.isVisible = true
    }

    
    fun updateButtonVisibility() {
        // 如果输入框有文本，则显示发送按钮，否则显示语音按钮
        val hasText = binding.combinedInput.scrollInputEditor.text.toString().trim().isNotEmpty()
        // A pending reference shows the send button even with an empty editor, but sendText then
        // sends nothing because the trimmed text is empty.
        if (hasText || mViewModel.currentState.referenceMessage != null) {
            binding.sendButton.isVisible = true
            binding.hintText.isVisible = false
            binding.emojiButton.isVisible = false
            // With only a reference and no text, the mode button is shown again next to send.
            if (!hasText && mViewModel.currentState.referenceMessage != null) {
                binding.emojiButton.isVisible = true
            }
            // Whenever the send button shows, the panel slides away; since this runs after each
            // edit, typing closes the panel.
            hidePanel()
        } else {
            binding.sendButton.isVisible = false
            binding.hintText.isVisible = true
            binding.emojiButton.isVisible = true
        }
    }

    override fun onStart() {
        super.onStart()
        // The picker helper is attached on each start and released only in onDestroy.
        mediaHelper.attach(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is dismissed whenever the fragment pauses.
        SoftKeyboardUtils.hideKeyboard(requireContext(), binding.combinedInput.scrollInputEditor)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaHelper.release()
    }

    /**
     * 外部设置 @ 成员（从成员列表选择）
     */
    fun setUserMention(userId: String, userName: String) {
        mentionHelper?.insertAtMember(userId, userName)
    }
    
    /**
     * 开始录音
     */
    private fun startRecording() {
        // Guards against a second start while one is running; the DOWN handler calls this each
        // time.
        if (!isRecording) {
            android.util.Log.d(TAG, "startRecording")
            isRecording = true
            notifyParentState(1)
            AudioPlayer.record(object : AudioPlayer.IPlayerCallback {
                override fun onRecordEnd(it: Boolean) {
                    android.util.Log.d(TAG, "AudioPlayer record end it=$it duration=${AudioPlayer.duration()}")
                    val duration = AudioPlayer.duration()
                    // A failed recording or a zero duration reports 5 and sends nothing.
                    var show = it && duration != 0
                    if (!show) {
                        notifyParentState(5)
                        return
                    }
                    
                    // A release in the cancel zone reports 3 and discards the clip.
                    if (isCancelZone) {
                        notifyParentState(3)
                        return
                    }

                    // Durations are compared as milliseconds, e.g. 999 reports 4 and is dropped.
                    if (duration < 1000) {
                        notifyParentState(4)
                        return
                    }
                    notifyParentState(2)
                    if (it) {
                        // Seconds come from integer division, e.g. 2500 becomes 2.
                        mViewModel.sendSoundMessage(AudioPlayer.path(), duration / 1000)
                        notifyParentRefresh()
                    }
                }
            })
        }
    }
    
    /**
     * 停止录音
     */
    private fun stopRecording() {
        // Only stops while recording, so UP after CANCEL or a repeated stop does nothing.
        if (isRecording) {
            android.util.Log.d(TAG, "stopRecording")
            isRecording = false
            AudioPlayer.stop()
        }
    }

    companion object {
        const val TAG = "ChatInputFragment"

        /**
         * Stores the conversation as arguments, which the args delegate reads back in onCreate.
         */
        fun newInstance(conversationInfo: ConversationInfo): ChatInputFragment {
            val fragment = ChatInputFragment()
            fragment.arguments = conversationInfo.asArgs()
            return fragment
        }
    }
}
