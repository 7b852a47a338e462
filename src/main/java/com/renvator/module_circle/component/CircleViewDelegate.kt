/*
 * Runs the circle screen's view layer for an activity, its view binding and a CircleViewModel. It
 * hosts two Compose dialogs whose visibility flags live on the view model, maps each view state
 * onto the loading view and the app bar's scroll behaviour, and sizes the header views from window
 * insets. Joining starts at the guide dialog's join button, goes through joinCircle, and either
 * checks auth or performs the join action and shows a timed tip banner. An auth screen started for
 * a result reloads circle info and posts only on RESULT_OK.
 */
package com.renvator.module_circle.component

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.clickLock
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.Resources2
import com.renvator.module_circle.databinding.ModuleCircleActivityBinding
import com.renvator.module_circle.ui.BottomTipsDialog
import com.renvator.module_circle_data.vm.CircleViewModel
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.HomeNavigator
import com.renvator.module_common.widget.loading.LoadingView
import app.auth.ui.schoolAuthRecordDialog
import circle.dialog.CircleOnlyDialog
import tracking.EventModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Construction registers the result launcher and sets the Compose content, so the binding must
 * already be inflated. The delegate must also be built before the activity reaches STARTED,
 * because the activity result API rejects later registration.
 */
class CircleViewDelegate(
    val activity: FragmentActivity,
    val mBind: ModuleCircleActivityBinding,
    val mViewModel: CircleViewModel
) {

    companion object {
        const val TAG = "CircleViewDelegate"
        /**
         * Extra height, in dp, added below the header when sizing the cover image.
         */
        private const val PADDING_DP = 8
    }


    /**
     * Built on first use in showToast, with infoLayout's context.
     */
    private val tipsDialog by lazy { createTipsDialog() }

    /**
     * Results from the auth screen launched in checkAuth arrive here.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onActivityResult(it) }

    init {
        // Content reads the view model's isAuthPending and isGuideVisible flags to decide which
        // dialogs it shows.
        mBind.composeView.setContent {
            Content()
        }
    }

    // 提取通用的提示显示逻辑
    fun showNewJoinTips(title: String = "认证已通过", desc: String = "认证已通过，向上滑动查看更多有趣内容") {
        // Each call launches its own coroutine. A second call within 3000 ms is collapsed early by
        // the first call's timer. lifecycleScope cancels the pending collapse if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            mBind.commentCountText.text = title
            mBind.likeCountText.text = desc
            val layout = mBind.shapeTagLayout
            layout.restoreView(dipToPxInt(10))
            delay(3000)
            layout.collapseView()
        }
    }

    fun showNewFailureTips() {
        activity.lifecycleScope.launch {
            // The handler is installed before the banner expands, so a tap during the 3000 ms it
            // stays open starts school auth and then opens home.
            mBind.actionLayout.clickLock {
                AuthServiceProxy.startSchoolAuth(activity)
                HomeNavigator.openHome()
            }

            mBind.actionLayout.restoreView(dipToPxInt(10))
            delay(3000)
            mBind.actionLayout.collapseView()
        }
    }

    private fun joinCircle(scope: CoroutineScope) {
        scope.launch {

            // Circles of type zero must pass auth instead of joining directly. checkAuth either
            // shows the pending-record dialog or launches the auth screen.
            if (mViewModel.isTypeZero()) {
                checkAuth()
                return@launch
            }

            // performAction returns a nullable Boolean. Only an explicit true shows the success
            // banner; false or null shows nothing.
            if (mViewModel.performAction("2") == true)
                showNewJoinTips("加入成功", "已成功加入圈子，向上滑动查看更多有趣内容")

        }
    }

    private fun launchRetryAuth(scope: CoroutineScope) {
        scope.launch {
            // The pending flag is cleared before the action runs, so the record dialog closes even
            // when the join fails.
            mViewModel.isAuthPending = false
            val isSuccess = mViewModel.performAction("2")
            if (isSuccess == true) {
                showNewJoinTips()
            }
        }
    }

    private fun closeJoinPrompt() {
        mViewModel.isGuideVisible = false
    }

    /**
     * Dismissing and cancelling the record dialog have the same effect: both only clear the
     * pending flag.
     */
    private fun hideCheckingState() {
        mViewModel.isAuthPending = false
    }

    private fun hideAuthState() {
        mViewModel.isAuthPending = false
    }

    @Composable
    private fun Content() {
        // This scope is tied to the composition. Joins launched from the dialog callbacks are
        // cancelled if the content leaves composition.
        val scope = rememberCoroutineScope()

        schoolAuthRecordDialog(
            mViewModel.isAuthPending,
            onDismiss = { hideAuthState() },
            onConfirm = { launchRetryAuth(scope) },
            onCancel = { hideCheckingState() }
        )

        CircleOnlyDialog(
            mViewModel.isGuideVisible,
            onDismissRequest = { closeJoinPrompt() },
            onJoinClick = { joinCircle(scope) })
    }


    private fun createTipsDialog(): BottomTipsDialog {
        val context = mBind.infoLayout.context
        return BottomTipsDialog(context)
    }


    private fun onActivityResult(result: ActivityResult) {
        // Cancelled or other result codes leave the screen unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            mViewModel.loadCircleInfo()
            mViewModel.loadPosts(true)
        }
    }

    /**
     * Receives the state captured when updateLoadingState installed the retry handler. A load
     * error reloads circle info and a network error reloads posts. An empty list shows the guide
     * dialog if status is not two, or opens the publish page otherwise, then re-shows the empty
     * message. Any other state does nothing.
     */
    private fun handleLoadingTry(state: CircleViewModel.ViewState, onTry: LoadingView) {
        if (state == CircleViewModel.ViewState.LoadErrorState) {
            mViewModel.loadCircleInfo()
        } else if (state == CircleViewModel.ViewState.NetworkErrorState) {
            mViewModel.loadPosts()
        } else if (state == CircleViewModel.ViewState.EmptyListState) {
            if (!mViewModel.isStatusTwo()) {
                mViewModel.isGuideVisible = true
            } else {
                openCirclePage()
            }

            val emptyTip = mBind.root.context.getString(
                Resources2.StringRes2.emptyContentFormat, "圈子", "动态"
            )
            onTry.showEmpty(emptyTip, true)
        }
    }

    private fun setAppBarDragEnabled(enabled: Boolean) {
        // Both the collapsing toolbar's scroll flags and the behaviour's drag callback are
        // changed. Flags alone would still let the app bar itself be dragged.
        val clParams = mBind.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        val appBarParams = mBind.appBar.layoutParams as CoordinatorLayout.LayoutParams
        // The behaviour may be null before the coordinator has attached one. In that case the safe
        // calls skip the drag callback and only the flags change.
        val behavior = appBarParams.behavior as? AppBarLayout.Behavior

        if (enabled) {
            clParams.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            )
            // Reassigning layoutParams makes the view pick up the mutated flags.
            mBind.collapsingToolbar.layoutParams = clParams
            behavior?.setDragCallback(AllowDragCallback())
            mBind.postList.setVisible()
        } else {
            clParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
            mBind.collapsingToolbar.layoutParams = clParams
            behavior?.setDragCallback(BlockDragCallback())
            mBind.postList.setGone()
        }
    }

    fun openCirclePage() {
        val context = mBind.root.context
        // The unchecked cast throws ClassCastException if the root's context is not a
        // FragmentActivity.
        CorePostActivityUtil.startPublishPage(
            activity = context as FragmentActivity,
            screenSource = ScreenSource.CIRCLE_PAGE,
            publicNotifySource = EventModule.Circle.value,
            publishCircleInfo = mViewModel.requireCircle()
        )
    }

    /**
     * Installed when posts exist, so the app bar can be dragged to collapse.
     */
    private class AllowDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
    }

    /**
     * Installed for the empty state, so the header cannot be dragged away.
     */
    private class BlockDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }


    fun updateLoadingState(state: CircleViewModel.ViewState) {
        // params is changed in some branches and written back once after the when. The loading and
        // idle states leave the constraints as they were.
        mBind.loadingView.setOverlay(true)
        val params = mBind.loadingView.layoutParams as ConstraintLayout.LayoutParams

        when (state) {
            CircleViewModel.ViewState.LoadingState,
            CircleViewModel.ViewState.IdleState -> {
                mBind.loadingView.showLoading()
                mBind.moreLayout.setInvisible()
            }


            CircleViewModel.ViewState.LoadErrorState,
            CircleViewModel.ViewState.NetworkErrorState -> {
                // Error views fill down to the parent bottom with no top offset.
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.topMargin = 0
                mBind.loadingView.setButtonText("重试").showError()
            }

            CircleViewModel.ViewState.EmptyListState -> {
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                val outRect = Rect()
                mBind.postList.getGlobalVisibleRect(outRect)
                Log.d(TAG, "setLoadingView: $outRect")
                // Places the empty view 40dp below the post list's visible top. For example, a top
                // of 600px plus 40dp at 3x density (120px) gives a topMargin of 720.
                params.topMargin = outRect.top + dipToPxInt(40)
                val view = mBind.loadingView

                // Only joined users get the publish-first button text. hasJoined is also passed as
                // showEmpty's second argument.
                if (mViewModel.requireCircle().hasJoined) view.setButtonText("我来发布第一条")

                view.showEmpty(
                    mBind.root.context.getString(
                        Resources2.StringRes2.emptyContentFormat,
                        "圈子",
                        "动态"
                    ),
                    mViewModel.requireCircle().hasJoined
                )

                mBind.moreLayout.setInvisible()
                setAppBarDragEnabled(false)
            }

            CircleViewModel.ViewState.HasPostsState -> {
                mBind.loadingView.hide()
                mBind.moreLayout.setVisible()
                setAppBarDragEnabled(true)
            }

            else -> {
                mBind.loadingView.hide()
            }
        }

        mBind.loadingView.layoutParams = params

        // Re-registered on every update, so retry always uses the latest state.
        mBind.loadingView.onTry {
            handleLoadingTry(state, this)
        }
    }

    fun showToast() {
        // Chooses the joined or not-joined tip by status two and sets it on the dialog. The first
        // call creates the dialog.
        val posts = getString2(if (mViewModel.isStatusTwo()) Resources2.StringRes2.joinedTips else Resources2.StringRes2.notJoinedTips)
        tipsDialog.setTipText(posts)
    }

    fun setupWindowInsets() {
        // Top system-bar inset pushes bottomBar down, and the bottom inset becomes infoLayout's
        // bottom padding. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBind.infoLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = systemBars.top

            val bottomBarBehavior = mBind.bottomBar
            val bottomBarParams =
                bottomBarBehavior.layoutParams as ConstraintLayout.LayoutParams


            bottomBarParams.topMargin = top
            bottomBarBehavior.layoutParams = bottomBarParams


            // Posted so that bottomBar and headerLayout heights are measured after the margin
            // change before they are used.
            v.post {
                updateInsetsLayout(top)
            }

            mBind.infoLayout.setPadding(0, 0, 0, systemBars.bottom)

            insets
        }
    }


    /**
     * The app bar's top padding is the top inset plus bottomBar height. The cover height adds the
     * header height and 8dp. For example, 72 + 150 + 300 + 24 (8dp at 3x) gives 546px.
     */
    private fun updateInsetsLayout(top: Int) {

        mBind.appBar.let {
            it.setPadding(
                it.paddingLeft,
                top + mBind.bottomBar.height,
                it.paddingRight,
                0
            )
        }

        val params = mBind.coverImage.layoutParams as ConstraintLayout.LayoutParams


        val heightPx =
            top + mBind.bottomBar.height + mBind.headerLayout.height + dipToPxInt(PADDING_DP)
        params.height = heightPx
        
        mBind.coverImage.layoutParams = params

        mBind.coverImage.requestLayout()
    }

    /**
     * Suspends while the view model fetches the auth step; it is called from joinCircle's
     * coroutine. A result of "3" only shows the pending-record dialog. Any other value opens
     * school auth for a result with the circle's bizId and name, and the outcome is handled in
     * onActivityResult.
     */
    suspend fun checkAuth() {
        val text = mViewModel.checkAuthStep()

        if (text == "3") {
            mViewModel.isAuthPending = true
        } else {
            AuthServiceProxy.gotoSchoolAuthForResult(
                resultLauncher,
                ScreenSource.CIRCLE_PAGE,
                null,
                mViewModel.requireCircle().bizId,
                mViewModel.requireCircle().name,
                null,
                null,
                false
            )

        }
    }
}
