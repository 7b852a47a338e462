/*
 * A bottom popup that inflates the privacy layout, fills its message text through
 * LoginPopups.showCmccAgreements and forwards taps on the agree button to privacyLoginCallBack. It
 * also offers two setup helpers that callers invoke. setupNavigationBar makes the hosting dialog
 * window draw behind a transparent navigation bar with light icons. setupWindowInsets pads the
 * popup's bottom by the navigation bar height. That height comes from the applied insets when they
 * report one, otherwise from the framework dimen resource, and is 0 when the bar is judged hidden.
 */
package com.talvirel.module_login.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import callback.PrivacyLoginCallBack
import com.lxj.xpopup.core.BottomPopupView
import login.LoginPopups
import resource.R

@SuppressLint("ViewConstructor")
class LoginPrivacyPop(context: Context) : BottomPopupView(context) {

    /**
     * When this is null, tapping the agree button does nothing.
     */
    var privacyLoginCallBack: PrivacyLoginCallBack? = null
    override fun getImplLayoutId(): Int {
        return R.layout.login_privacy_pop
    }

    override fun onCreate() {
        super.onCreate()
        val privacyTv = findViewById<TextView>(R.id.messageText)
        val agreeButton = findViewById<TextView>(R.id.agreeButton)
        agreeButton.setOnClickListener {
            privacyLoginCallBack?.onConfirm()
        }
        LoginPopups.showCmccAgreements(context, privacyTv)
    }

    init {
        // 整窗透明，尽量露出底层背景（系统栏若仍有底色，取决于 ROM / 组件）
        setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("DiscouragedApi")
    fun isNavigationBarShown(): Boolean {
        val res = context.resources
        // Reads the framework's own show-navigation-bar flag when the resource exists; otherwise a
        // bar is assumed only if the device has neither a permanent menu key nor a hardware back
        // key.
        val showId = res.getIdentifier("config_showNavigationBar", "bool", "android")
        if (showId > 0) {
            return res.getBoolean(showId)
        }
        val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
        val hasKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        return !hasMenuKey && !hasKey
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun getNavigationBarHeightCompat(): Int {
        // Returning 0 here makes the insets fallback and the posted padding skip the bottom gap.
        if (!isNavigationBarShown()) {
            return 0
        }
        val res = context.resources
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 弹窗所在的 Dialog window 延伸到导航栏下方，导航栏透明并使用浅色样式的图标。
     */
    fun setupNavigationBar() {
        if (popupInfo != null) {
            // The window is read on a later UI pass; if the dialog or its window is still null
            // then, nothing changes.
            post {
                dialog?.window?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    window.navigationBarColor = Color.TRANSPARENT
                    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
                }
            }
        }
    }

    /**
     * 底部留出导航栏高度；insets 未给出底部高度时使用系统导航栏尺寸。
     */
    fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottom = systemBars.bottom
            // Example: insets bottom 0 falls back to the resource height, for instance 48 px when
            // the bar is judged shown; insets bottom 63 px is used as is.
            val bottomPadding = if (bottom == 0) getNavigationBarHeightCompat() else bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
            insets
        }
        // Applies the resource height once after posting, whether or not insets arrive; a later
        // insets dispatch can overwrite it.
        post {
            val navigationBarHeight = getNavigationBarHeightCompat()
            if (navigationBarHeight > 0) {
                setPadding(paddingLeft, paddingTop, paddingRight, navigationBarHeight)
            }
        }
    }

}
