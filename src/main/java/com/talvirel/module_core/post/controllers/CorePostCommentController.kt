/*
 * Drives the comment flow of a post detail screen. It wires like, collect and comment clicks from
 * up to two action components, opens a publish dialog for a reply to the post or to a chosen
 * comment, and submits the result through CoreCommonViewModel. The init block attaches the album
 * helper, hands the shared click listener to the components, builds the item action handler and
 * then starts the LiveData observers, so observers are registered only after the other
 * collaborators exist. Unsent drafts are kept in paramsMap, keyed by the target comment id.
 * postItem, parentId and publishParams are shared state that each reply path overwrites before it
 * shows the dialog.
 */
package com.talvirel.module_core.post.controllers

import media.chooser.AlbumUtil
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.listener.ICorePostCommonComComponent
import com.talvirel.module_core.post.widget.pop.CorePublishCommonDialog
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.showLoading
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.LogUtils
import app.comment.CommentItem
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.talvirel.module_core.post.controllers.CommentActionListener

/**
 * 封装详情页中的评论展示、评论交互、评论发布。
 */
class CorePostCommentController(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private var postItem: CorePostItemResponse?,
    private val cruCoreUserViewModel: CoreUserViewModel,
    private val postDetailViewModel: CorePostViewModel,
    private val postCommonViewModel: CoreCommonViewModel,
    private val firstComponent: ICorePostCommonComComponent? = null,
    private val secondComponent: ICorePostCommonComComponent? = null
) {
    /**
     * Assigned in initAlbumUtil during init and passed to every publish dialog; reading it earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var albumUtil: AlbumUtil
    /**
     * Construction fails with a ClassCastException unless the given context is a FragmentActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    private val lifecycleScope: LifecycleCoroutineScope = lifecycleOwner.lifecycleScope

    /**
     * Unsent drafts per reply target. The key is the parent comment id, or defaultCommentId for a
     * reply to the post itself; entries are filled when the dialog is dismissed and removed after
     * a successful publish.
     */
    private val paramsMap: MutableMap<String, CorePublishCommentReqParams> = mutableMapOf()
    private var defaultCommentId: String = "default_comment_id"
    /**
     * Target of the dialog being shown: quick reply resets it to defaultCommentId, and replying to
     * a comment sets it to that comment's id.
     */
    private var parentId: String? = "default_comment_id"
    /**
     * Params handed to the next dialog; each reply path replaces this value before calling
     * showCustomCommentDialog.
     */
    private var publishParams: CorePublishCommentReqParams? = null
    private var publishDialog: CorePublishCommonDialog? = null
    private lateinit var postItemActionHandlerImp: CorePostItemActionHandlerImpl

    // Created before init so that bindCommentActions() hands a ready listener to the components
    private val postDOAction = object : CommentActionListener {
        override fun onLikeClick(view: View) {
            // corePostAction is declared after the init block, so it is assigned only after init
            // finishes; this body reads it only when a click arrives.
            corePostAction.onHandlePostLikeAction(view)
        }

        override fun onCollectClick(view: View) {
            corePostAction.onHandlePostCollectAction(view)
        }

        // A keyboard trigger passes a permission check, sets toggleLiveData to true and, for
        // non-video posts, waits 350 ms before opening the quick reply. Other triggers open it at
        // once. handlerQuickReply runs its own FULL-level check, so the keyboard path is checked
        // twice.
        override fun onClickCommentAction(triggerByKeyboard: Boolean, isPostVideo: Boolean, ) {
            if (triggerByKeyboard) {
                activity.withUserStatusPermission {
                    postDetailViewModel.toggleLiveData.value = true
                    if (!isPostVideo) {
                        Handler().postDelayed({
                            handlerQuickReply()
                        }, 350)
                    }
                }

            } else {
                handlerQuickReply()
            }

        }

        override fun onShowGuide(view: View) {
            postDetailViewModel.showGuide()
        }
    }


    /**
     * Order matters: bindCommentActions inside initAlbumUtil hands out postDOAction, and the
     * observers registered last can open the dialog, which needs albumUtil and
     * postItemActionHandlerImp already in place.
     */
    init {
        initPlaceholder()
        initAlbumUtil()
        initActionHandler()
        initObservableListener()
    }

    /**
     * Replies to the post itself. It reuses any draft saved under defaultCommentId or starts a
     * fresh one, stamps the current post's itemId on it and opens the dialog keyed by
     * defaultCommentId. Nothing happens unless the FULL permission check passes.
     */
    fun handlerQuickReply() {
        activity.withUserStatusPermission(PermissionLevel.FULL) {
            parentId = defaultCommentId
            publishParams = paramsMap[defaultCommentId] ?: CorePublishCommentReqParams()
            publishParams?.apply {
                itemId = postItem?.itemId
            }
            postCommonViewModel.setTotalCommentCount(0)
            showCustomCommentDialog(activity, parentId)
        }
    }

    private fun initPlaceholder() {

    }

    private fun initAlbumUtil() {
        albumUtil = AlbumUtil()
        albumUtil.attach(activity)
        // Called here so both components receive postDOAction as soon as the album helper is
        // attached.
        bindCommentActions()
    }

    private fun initActionHandler() {

        // The handler holds the activity only through a weak reference.
        postItemActionHandlerImp = CorePostItemActionHandlerImpl(
            WeakReference(activity),
            lifecycleScope,
            postDetailViewModel
        )


    }

    /**
     * 观察 ViewModel 的数据变化，同步到 UI。
     */
    private fun initObservableListener() {
        // Only firstComponent is refreshed from this stream; secondComponent is updated only
        // through setPostItem.
        postCommonViewModel.postItemLiveData.observe(lifecycleOwner) { corePostItemResponse ->
            firstComponent?.bindActionData(
                corePostItemResponse?.itemCountDTO,
                corePostItemResponse?.actionStatus
            )
        }
        postCommonViewModel.commentActionLiveData.observe(lifecycleOwner) { comment ->
            activity.withUserStatusPermission(PermissionLevel.FULL) {
                // A null value means a reply to the post. A level-1 or level-2 item means a reply
                // to that comment, with its draft looked up under the comment id. Any other
                // CommentItem type is ignored.
                when (comment) {
                    null -> handlerQuickReply()
                    is Level1CommentItem, is Level2CommentItem -> {
                        val id = when (comment) {
                            is Level1CommentItem -> comment.comment.id
                            is Level2CommentItem -> comment.comment.id
                            else -> ""
                        }
                        parentId = id
                        publishParams = paramsMap[id] ?: CorePublishCommentReqParams()
                        publishParams?.apply {
                            itemId = postItem?.itemId
                            // Inside apply, a bare parentId would resolve to the params' own
                            // property, so the qualified receiver copies the controller's value
                            // into the request.
                            parentId = this@CorePostCommentController.parentId
                        }
                        showCustomCommentDialog(activity, parentId, comment)
                    }
                }
            }
        }
        // Unlike setPostItem, this updates the cached post and firstComponent only.
        postCommonViewModel.postLiveData.observe(lifecycleOwner) { post ->
            postItem = post
            firstComponent?.bindActionData(post?.itemCountDTO, post?.actionStatus)
        }
    }


    private val corePostAction = object : ItemActionListener {
        /**
         * 点赞
         */
        override fun onHandlePostLikeAction(view: View) {
            // Both actions do nothing when postItem is null. A like goes to onPostExposed and a
            // collect goes to onPostClicked, each tagged with the "PostDetailsActivity" source.
            activity.withUserStatusPermission(PermissionLevel.STANDARD) {
                postItem?.let {

                    postItemActionHandlerImp.onPostExposed(
                        view,
                        it,
                        "PostDetailsActivity"
                    )
                }
            }
        }

        /**
         * 收藏
         */
        override fun onHandlePostCollectAction(view: View) {
            activity.withUserStatusPermission(PermissionLevel.STANDARD) {
                postItem?.let {

                    postItemActionHandlerImp.onPostClicked(
                        view,
                        it,
                        "PostDetailsActivity"
                    )
                }
            }
        }

        override fun onCommentAction() {
            runIfLoggedIn {}
        }

        private fun runIfLoggedIn(action: () -> Unit) {
            // The action runs only when PhoneBindingRouter.canShow returns true for this activity.
            if (PhoneBindingRouter.canShow(activity)) action.invoke()
        }
    }

    interface ItemActionListener {
        fun onHandlePostLikeAction(view: View)
        fun onHandlePostCollectAction(view: View)
        fun onCommentAction()
    }


    /**
     * Replaces the cached post and pushes its counts and action status to both components.
     */
    fun setPostItem(postItem: CorePostItemResponse?) {
        this.postItem = postItem
        notifyItemCountChanged()
    }

    private fun notifyItemCountChanged() {
        firstComponent?.bindActionData(postItem?.itemCountDTO, postItem?.actionStatus)
        secondComponent?.bindActionData(postItem?.itemCountDTO, postItem?.actionStatus)
    }

    fun bindCommentActions() {
        this.firstComponent?.postAction = postDOAction
        this.secondComponent?.postAction = postDOAction
    }

    /**
     * 显示评论发布框。
     */
    private fun showCustomCommentDialog(
        activity: FragmentActivity,
        commentId: String? = null,
        iCommentUiItem: CommentItem? = null,

        ) {
        // Returns early if a dialog is already visible, so repeated taps don't stack dialogs;
        // otherwise a new dialog is built from the current publishParams.
        if (publishDialog?.isShowing == true) return
        publishDialog = CorePublishCommonDialog(
            activity,
            albumUtil,
            publishParams,
            cruCoreUserViewModel,
            postCommonViewModel
        )

        publishDialog?.callback = (object : CorePublishCommonDialog.PublishCallback {
            override fun onDismiss(params: CorePublishCommentReqParams?) {
                // A null or empty commentId files the draft under defaultCommentId, which also
                // makes the non-null assertion below hold. For example, commentId "c1" stores the
                // draft under "c1", while null stores it under "default_comment_id".
                val key = if (commentId.isNullOrEmpty()) defaultCommentId else commentId
                params?.let { paramsMap[key!!] = it }

            }

            override fun onSubmit(cruCorePublishParams: CorePublishCommentReqParams) {

                // The submitted copy drops commonContentJsonStr; other fields pass through
                // unchanged.
                val publishParams = cruCorePublishParams.copy(
                    commonContentJsonStr = null,
                )
                activity.lifecycleScope.launch {
                    showLoading(activity)
                    val jsonObj = JSONObject().apply {
                        // When anonymous is null, JSONObject.put with a null value removes the
                        // key, so the event carries no is_anonymous field.
                        put("is_anonymous", publishParams.anonymous?.toInt())
                    }
                    AnalyticsServiceProxy.track("post_comment", jsonObj)

                    val item = postCommonViewModel.publishCommentData(activity, publishParams)
                    hideLoading(activity)

                    // A null result ends here after the loading indicator is hidden: the dialog is
                    // not cleared and the saved draft in paramsMap is kept.
                    if (item == null) return@launch
                    publishDialog?.clearAndDismiss()
                    postCommonViewModel.onCommentPublished(postItem, item, publishParams, iCommentUiItem)
                    // Removes the draft stored under the controller's current parentId, which is
                    // the target chosen when this dialog opened unless another reply path has
                    // changed it in the meantime.
                    parentId?.let { id -> paramsMap.remove(id) }
                    LogUtils.logString("评论已发布")
                }
            }
        })

        publishDialog?.show()

    }


}
