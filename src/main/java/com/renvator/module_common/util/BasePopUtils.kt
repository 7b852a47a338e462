/*
 * Builds, configures and shows the app's XPopup dialogs, pickers and image viewers, one function
 * per kind of popup. Each function creates a popup view, pushes the caller's options into it
 * through setters, then hands it to XPopup.Builder and shows it. Most builders turn off the shadow
 * background and status bar. The image-viewer functions all end in showCustomImageViewer or
 * showMixedImageViewer, which connect the loader, the source ImageView and the popup. Nothing is
 * stored between calls; some functions return the popup so the caller can act on it after it is
 * shown.
 */
package com.renvator.module_common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.view.Gravity
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.imageloader.GlideImageLoader
import app.imageloader.MixedImageLoader
import app.model.Playback
import app.model.ShareChannel
import app.model.ShareDataItem
import resources.ResourceIds
import span.ClickableText
import enums.PageState
import app.util.DensityUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.callback.BooleanCallback
import com.renvator.module_common.callback.CallbackAdapter
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.callback.ProgressCallback
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.GuideStageStudyEntity
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.widget.pop.AlbumCommonPop
import com.renvator.module_common.widget.pop.AnonymousPromptPop
import com.renvator.module_common.widget.pop.BaseAppPrivacyPop
import com.renvator.module_common.widget.pop.BaseCustomImageViewerPopup
import com.renvator.module_common.widget.pop.BaseMapLocationPop
import com.renvator.module_common.widget.pop.BaseMixedImageViewerPopup
import com.renvator.module_common.widget.pop.BasePrivacyPop
import com.renvator.module_common.widget.pop.BaseSharePop
import com.renvator.module_common.widget.pop.BaseStateStudyPop
import com.renvator.module_common.widget.pop.BaseVideoSpeedPop
import com.renvator.module_common.widget.pop.CommonConfirmPop
import com.renvator.module_common.widget.pop.ImageSource
import com.renvator.module_common.widget.pop.MediaPop
import com.renvator.module_common.widget.pop.SaveAlbumPop
import com.renvator.module_common.widget.pop.SexCommonPop
import popup.ImageLoader
import core.AppContextProvider
import com.lxj.xpopup.XPopup

/**
 * Has no fields, so every call builds a fresh popup view and nothing from one popup leaks into the
 * next.
 */
object BasePopUtils {

    /**
     * 匿名模式信息弹窗
     */
    fun showAnonymousPrompt(context: Context) {
        val popupView = AnonymousPromptPop(context)
        // A tap outside does not close this prompt, so it stays until the popup view itself
        // dismisses it.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .hasBlurBg(false)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .asCustom(popupView)
            .show()
    }

    /**
     * 隐私声明弹窗
     */
    fun showPrivacyPrompt(
        context: Context,
        titleText: String = "",
        contextText: String = "",
        fullText: String = "",
        clickTexts: MutableList<ClickableText>? = null,
        listener: () -> Unit
    ) {
        val popupView = BasePrivacyPop(context, listener)
        // Texts and clickable spans are set before show so the popup is filled when it first lays
        // out; a null clickTexts is passed straight through to the popup.
        popupView.setTexts(titleText, contextText, fullText)
        popupView.setMutableClickTexts(clickTexts)
        XPopup.Builder(context)
            .statusBarBgColor(Color.WHITE)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .asCustom(popupView)
            .show()
    }

    /**
     * 通用确认弹窗（支持Kotlin可选参数）
     */
    @SuppressLint("RtlHardcoded")
    fun showCommonConfirm(
        context: Context,
        titleTxt: String? = "",
        message: String? = "",
        cancelTxt: String? = null,
        confirmTxt: String? = null,
        cancelBtnStrokeWidth: Int = DensityUtils.dpToPx(
            AppContextProvider.getAppContext(),
            1f
        ),
        cancelBtnStrokeColor: Int = getColor(ResourceIds.ColorTokens.cancel_btn_primary),
        cancelBtnBgColor: Int = getColor(ResourceIds.ColorTokens.cancel_btn_secondary),
        confirmBtnStrokeWidth: Int = 0,
        confirmBtnStrokeColor: Int = getColor(ResourceIds.ColorTokens.confirm_btn),
        confirmBtnBgColor: Int = getColor(ResourceIds.ColorTokens.confirm_btn),
        titleSpannableString: SpannableString? = null,
        contentSpannableString: SpannableString? = null,
        isShowContentView: Boolean = true,
        isShowCancelBtn: Boolean = true,
        isShowConfirmBtn: Boolean = true,
        hasGradientColor: Boolean = false,
        isShowCheckTipView: Boolean = false,
        checkTipTxt: String? = null,
        checkTipTxtSize: Int = 14,
        checkTipTxtColor: Int = getColor(ResourceIds.ColorTokens.text_primary),
        contentBgColor: Int = Color.WHITE,
        gradientStartColor: Int = Color.WHITE,
        gradientEndColor: Int = Color.WHITE,
        contentBgStrokeColor: Int = Color.WHITE,
        widthRate: Float = 0.85f,
        dismissByTouchOutside: Boolean = false,
        contentTxtGravity: Int = Gravity.LEFT or Gravity.CENTER_VERTICAL,
        bottomButtonContainerMarginTop: Int = -1,
        checkRemindCallback: BooleanCallback? = null,
        callBack: Function1<Boolean?, Unit?>
    ): BasePopupView {
        // Every option below is applied to the view before it is shown; most parameters have
        // defaults, so callers usually set only titleTxt, message and callBack.
        val popupView = CommonConfirmPop(context)
        // hasGradientColor picks one background mode. When it is false, only contentBgColor is
        // used and the gradient and stroke colours are ignored. When it is true, contentBgColor is
        // ignored.
        if (!hasGradientColor) {
            popupView.setContentBgColor(contentBgColor)
        } else {
            popupView.setContentBgColors(
                gradientStartColor,
                gradientEndColor,
                contentBgStrokeColor
            )
        }
        // The default of -1 is passed through unchanged; any meaning it has is handled inside
        // CommonConfirmPop.
        popupView.setBottomBtnContainerMarginTop(bottomButtonContainerMarginTop)
        popupView.setContentTxtGravity(contentTxtGravity)
        popupView.setTitleSpannerString(titleSpannableString)
        popupView.setContentSpannerString(contentSpannableString)
        popupView.setIsShowContentView(isShowContentView)
        popupView.setIsShowCancelBtn(isShowCancelBtn)
        popupView.setIsShowConfirmBtn(isShowConfirmBtn)
        popupView.setIsShowCheckTipView(isShowCheckTipView)
        popupView.setCancelBtnStyle(
            cancelBtnStrokeWidth,
            cancelBtnStrokeColor,
            cancelBtnBgColor
        )
        popupView.setConfirmBtnStyle(
            confirmBtnStrokeWidth,
            confirmBtnStrokeColor,
            confirmBtnBgColor
        )
        popupView.setCheckTipStyle(checkTipTxt, checkTipTxtSize, checkTipTxtColor)
        // Texts are set after the styles. cancelTxt and confirmTxt default to null, so the popup
        // decides what button labels to show when none are given.
        popupView.setTexts(titleTxt, message, cancelTxt, confirmTxt)

        // Turns the popup's two button events into one Boolean result: confirm gives true, cancel
        // gives false.
        popupView.callBack = object : CallbackAdapter() {
            override fun onConfirm() {
                // The checkbox state is reported only when the check view was shown and a
                // checkRemindCallback was given. It is reported before callBack, so the caller has
                // the remembered choice when the confirm result arrives.
                if (isShowCheckTipView && checkRemindCallback != null) {
                    checkRemindCallback.onResult(popupView.getCheckRemindState())
                }
                callBack.invoke(true)
            }

            override fun onCancel() {
                callBack.invoke(false)
            }
        }
        // The dialog's maximum width is a fraction of the screen width, truncated by toInt; for
        // example, 1080 px × 0.85 = 918 px, and with the banned-account rate of 0.8 it is 864 px.
        val widthScreen = DensityUtils.getScreenWidth(context)
        val width = (widthScreen * widthRate).toInt()
        // isDestroyOnDismiss(true) releases the view once it closes, so each call builds a new
        // CommonConfirmPop instead of reusing an old one.
        XPopup.Builder(context)
            .dismissOnTouchOutside(dismissByTouchOutside)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .isDestroyOnDismiss(true)
            .maxWidth(width)
            .asCustom(popupView)
            .show()
        // The view is returned so the caller can keep a handle to the popup that is now showing,
        // for example to dismiss it.
        return popupView
    }

    /**
     * 媒体弹窗
     */
    fun showMediaPicker(
        context: Context,
        onItemClick: Function1<Int, Unit?>
    ) {
        // This is the only setup besides the click callback; the dark theme is turned on for this
        // picker.
        val popupView = MediaPop(context, onItemClick)
        XPopup.Builder(context)
            .statusBarBgColor(Color.WHITE)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .isDarkTheme(true)
            .asCustom(popupView)
            .show()
    }

    /**
     * app隐私政策弹窗
     */
    fun showAppPrivacy(
        activity: FragmentActivity,
        callBack: Function1<Boolean?, Unit?>
    ) {
        val popupView = BaseAppPrivacyPop(activity, callBack)
        // The width is derived from the screen height, not the width; for example, a 2400 px tall
        // screen gives (2400 × 0.536).toInt() = 1286 px.
        val popupWidth = (DensityUtils.getScreenHeight(activity) * 0.536f).toInt()
        XPopup.Builder(activity)
            .popupWidth(popupWidth)
            .dismissOnTouchOutside(false)
            .hasBlurBg(false)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .asCustom(popupView)
            .show()
    }

    /**
     * 性别选择弹窗
     */
    fun showSexPicker(
        context: Context,
        listener: Function1<PageState?, Unit?>
    ) {
        // The listener is handed to the popup, which reports the picked value as a nullable
        // PageState.
        val popup = SexCommonPop(context, listener)
        XPopup.Builder(context)
            .statusBarBgColor(Color.WHITE)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .asCustom(popup)
            .show()
    }

    /**
     * 学习状态弹窗
     */
    fun showStateStudy(context: Context, listener: (GuideStageStudyEntity) -> Unit) {
        val popupView = BaseStateStudyPop(context)
        // Adapts the popup's StageSelectListener interface to the caller's lambda, forwarding each
        // selected entity unchanged.
        popupView.callBack = object : BaseStateStudyPop.StageSelectListener {
            override fun onStageSelected(entity: GuideStageStudyEntity) {
                listener.invoke(entity)
            }
        }
        XPopup.Builder(context)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .asCustom(popupView)
            .show()
    }

    /**
     * 账号异常弹窗
     */
    fun showAccountBanned(activity: ComponentActivity): BasePopupView? {
        // A popup cannot be attached to an activity that is finishing or destroyed, so null is
        // returned instead and callers must handle that case.
        if (activity.isFinishing || activity.isDestroyed) return null

        // Builds an info-only dialog: the cancel button is hidden, the text is centred, outside
        // taps are ignored, and callBack does nothing, so confirming just closes it.
        return showCommonConfirm(
            context = activity,
            titleTxt = "账号异常",
            message = "您的账户已被封禁，暂时无法进行发布、关注、评论等操作。",
            confirmTxt = "确定",
            titleSpannableString = null,
            contentSpannableString = null,
            isShowCancelBtn = false,
            hasGradientColor = false,
            widthRate = 0.8f,
            dismissByTouchOutside = false,
            contentTxtGravity = Gravity.CENTER,
            callBack = {}
        )
    }

    //视频播放速度弹窗
    fun showVideoSpeed(
        activity: FragmentActivity,
        default: Float? = 1f,
        callBack: ProgressCallback
    ) {
        // The starting speed defaults to 1f but may be null; the popup receives it as given and
        // reports changes through ProgressCallback.
        val popupView = BaseVideoSpeedPop(activity, default, callBack)
        XPopup.Builder(activity)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .asCustom(popupView)
            .show()
    }

    /**
     * 查看图片 (单张图片)
     */
    fun showSingleImage(
        context: Context, imageView: ImageView, url: String? = null, placeholderRes: Int = 0,
        enableCache: Boolean = false, isLoop: Boolean = false
    ) {
        // The URL is passed through CloudServerManager.resolveUrl before viewing. It is wrapped in
        // a one-item list opened at index 0.
        showImageList(context, imageView, listOf(CloudServerManager.resolveUrl(url)), 0, placeholderRes, enableCache, isLoop)
    }

    /**
     * 查看图片 (单张图片)
     */
    fun showImageUrl(
        context: Context, imageView: ImageView, url: String? = null, placeholderRes: Int = 0
    ) {
        // Unlike showSingleImage, the URL is used as given, with no resolveUrl step, and caching
        // stays at showImageList's default of off.
        showImageList(context, imageView, listOf(url), 0, placeholderRes)
    }


    /**
     * 查看图片 (多张图片)
     */
    fun showImageList(
        context: Context,
        imageView: ImageView,
        listImgUrls: List<String?>,
        firstPosition: Int = 0,
        placeholderRes: Int = 0,
        enableCache: Boolean = false,
        showIndicator: Boolean = true
    ) {
        // A placeholderRes of 0 means none was chosen, so the shared placeholder drawable is used;
        // any other value is used as-is. The same enableCache flag goes to both the viewer and the
        // Glide loader.
        showCustomImageViewer(
            context, imageView, listImgUrls as MutableList<String?>, firstPosition,
            showIndicator = showIndicator,
            enableCache = enableCache,
            imageLoader = GlideImageLoader(
                false, enableCache,
                if (placeholderRes != 0) placeholderRes else res.ResourceIds.DrawableRes.placeholder
            )
        )
    }

    /**
     * 查看图片
     */
    fun showSceneResources(
        context: Context, imgView: ImageView, pos: Int,
        listResources: List<FileSceneInfoResponse>,
        saveable: Boolean = true, enableCache: Boolean = true
    ) {
        // Each resource adds its imageUrl in list order, so pos points at the same item in
        // listResources and in the URL list.
        val temp = mutableListOf<String?>()
        listResources.forEach {
            when (saveable) {
                true -> temp.add(it.imageUrl)
                false -> temp.add(it.imageUrl)
            }
        }
        // No imageLoader is given, so the default GlideImageLoader is built with this call's
        // enableCache value.
        showCustomImageViewer(
            context, imgView, temp,
            firstPosition = pos,
            showSaveButton = saveable,
            enableCache = enableCache
        )
    }

    /**
     * 自定义配置的popup，用于查看图片
     */
    fun showCustomImageViewer(
        context: Context,
        currImgView: ImageView?,
        listImgUrls: MutableList<String?>,
        firstPosition: Int = 0,
        type: Int = 0,
        isLight: Boolean = false,
        showSaveButton: Boolean = true,
        showIndicator: Boolean = true,
        enableCache: Boolean = true,
        colorNumberIndicator: Int = Color.WHITE,
        colorIndicator: Int = Color.WHITE,
        bgColor: Int = Color.BLACK,
        imageLoader: ImageLoader = GlideImageLoader(false, enableCache, res.ResourceIds.DrawableRes.placeholder)
    ) {
        // showIndicator is used only by this constructor. The builder chain further down always
        // turns XPopup's own indicator off with isShowIndicator(false).
        val imageViewerPopupView = BaseCustomImageViewerPopup(
            context, listImgUrls, firstPosition,
            showIndicator
        )
        // Only a GlideImageLoader gets the popup as its item-click listener; any other ImageLoader
        // is used without that link.
        if (imageLoader is GlideImageLoader) {
            imageLoader.onItemClickListener = imageViewerPopupView
        }
        // The source view is registered together with the starting index, so it stands for the
        // page at firstPosition.
        imageViewerPopupView.setSrcView(currImgView, firstPosition)
        // keep the source view in sync with the page being shown
        currImgView?.also {
            // The listener is set only when a source view exists; when currImgView is null, the
            // popup gets no source-view updates.
            imageViewerPopupView.setSrcViewUpdateListener { popupView, position ->
                updateSourceView(it, popupView, position)
            }
        }
        // isShowSaveButton gets true only when showSaveButton is set and a source view exists. Without a source
        // view it is false whatever showSaveButton says.
        imageViewerPopupView.setImageUrls(listImgUrls)
            .isShowSaveButton(showSaveButton && currImgView != null)
            .isShowIndicator(false)
            .setPlaceholderColor(colorNumberIndicator)
            .setPlaceholderStrokeColor(colorIndicator)
            .setPlaceholderRadius(type)
            .isShowPlaceholder(isLight)
            .setBgColor(bgColor)
            .setXPopupImageLoader(imageLoader) // 用户定义的图片加载器
            .isInfinite(false)
        // The chain above reuses some parameters under other names: colorNumberIndicator sets the
        // placeholder colour, colorIndicator its stroke, type its radius, and isLight whether it
        // shows. isInfinite(false) stops paging from wrapping past either end of the list.
        XPopup.Builder(context).asCustom(imageViewerPopupView).show()
    }

    /**
     * Called from the popup's source-view update listener; it gives the same ImageView back to the
     * popup through updateSrcView.
     */
    private fun updateSourceView(
        currImgView: ImageView?,
        popupView: ImageViewerPopupView,
        firstPosition: Int
    ) {
        popupView.updateSrcView(currImgView)
    }

    /**
     * 混合(多张)图片查看器
     */
    fun showMixedImageViewer(
        context: Context,
        currImgView: ImageView?,
        sources: List<ImageSource>,
        firstPosition: Int = 0,
        showIndicator: Boolean = true
    ) {
        // Works like showCustomImageViewer, but takes ImageSource items instead of URL strings and
        // has a fixed look: black background, no placeholder.
        val imageViewerPopupView = BaseMixedImageViewerPopup(
            context, sources, firstPosition,
            showIndicator
        )
        // The loader is built from the same sources list as the popup, so an index means the same
        // item to both.
        val imageLoader = MixedImageLoader(sources)
        // Unlike the custom viewer, this loader is always linked to the popup for item clicks,
        // because its type is known here.
        imageLoader.onItemClickListener = imageViewerPopupView
        imageViewerPopupView.setSrcView(currImgView, firstPosition)
        // keep the source view in sync with the page being shown
        currImgView?.also {
            imageViewerPopupView.setSrcViewUpdateListener { popupView, position ->
                updateMixedSourceView(it, popupView, position)
            }
        }
        // isShowSaveButton is tied only to whether a source view exists. This viewer has no separate save-button
        // option.
        imageViewerPopupView.setImageUrls(sources)
            .isShowSaveButton(currImgView != null)
            .isShowIndicator(false)
            .isShowPlaceholder(false)
            .setBgColor(Color.BLACK)
            .setXPopupImageLoader(imageLoader) // 用户定义的图片加载器
            .isInfinite(false)
        // No builder options are set, so the library defaults apply to this viewer.
        XPopup.Builder(context).asCustom(imageViewerPopupView).show()
    }

    /**
     * Gives the fixed source ImageView back to the popup each time the popup asks for an update.
     */
    private fun updateMixedSourceView(
        currImgView: ImageView,
        popupView: ImageViewerPopupView,
        firstPosition: Int
    ) {
        popupView.updateSrcView(currImgView)
    }

    /**
     * 地图选择
     */
    fun showMapLocation(
        context: Context,
        mapApps: List<Pair<String, Intent>>? = null
    ) {
        // mapApps defaults to null and is passed to the popup unchanged, as name/Intent pairs.
        val popupView = BaseMapLocationPop(context, mapApps)
        XPopup.Builder(context)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .isDarkTheme(true)
            .asCustom(popupView)
            .show()
    }

    /**
     * 分享
     */
    fun showShare(
        activity: ComponentActivity,
        content: ShareContent,
        channels: List<Playback>? = ShareChannel.defaultChannels().map { ShareDataItem(it) },
        operations: List<Playback>? = listOf(ShareDataItem(ShareChannel.copy_link)),
        onDismiss: (() -> Unit)? = null,
        onClick: ((Playback, BaseSharePop) -> Unit)? = null
    ) {
        // By default, channels wraps every entry of ShareChannel.defaultChannels() in a
        // ShareDataItem, and operations holds only the copy-link item. onClick also receives the
        // BaseSharePop, so the handler has the popup at hand.
        val popupView = BaseSharePop(
            activity, content, channels, operations, onClick, onDismiss
        )
        XPopup.Builder(activity)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .isDarkTheme(true)
            .asCustom(popupView)
            .show()
    }

    /**
     * By default, the save and original buttons are shown and cancel is hidden. The popup is
     * returned so the caller can attach its own handling.
     */
    fun showSaveAlbum(
        context: Context,
        isShowSave: Boolean = true,
        isShowCancel: Boolean = false,
        isShowOriginal: Boolean = true,
        saveText: String? = "保存图片",
        cancelText: String? = null,
        originalText: String? = "取消"
    ): SaveAlbumPop {
        val popupView = SaveAlbumPop(context)
        // The button visibility and labels are set together before show. cancelText is null unless
        // the caller gives one.
        popupView.setButtons(isShowSave, isShowCancel, isShowOriginal, saveText, cancelText, originalText)
        // A tap outside closes this popup, and it is destroyed on dismiss, so each call builds a
        // new SaveAlbumPop.
        XPopup.Builder(context).dismissOnTouchOutside(true).hasShadowBg(false).hasStatusBar(false).isDestroyOnDismiss(true).asCustom(popupView).show()
        return popupView
    }

    fun showAlbumCommon(
        context: Context,
        onItemClick: ConfirmCallback
    ) {
        // Passes empty camera and album strings and leaves any label handling to AlbumCommonPop.
        showAlbumCommonWithText(context, onItemClick, "", "")
    }

    fun showAlbumCommonWithText(
        context: Context,
        onItemClick: ConfirmCallback,
        camera: String? = "",
        album: String? = ""
    ) {
        val popupView = AlbumCommonPop(context, onItemClick)
        // album is passed before camera, the reverse of this method's parameter order.
        popupView.setTexts(album, camera)
        XPopup.Builder(context)
            .statusBarBgColor(Color.WHITE)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .isDarkTheme(true)
            .asCustom(popupView)
            .show()
    }
}
