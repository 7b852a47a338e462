/*
 * Helpers that change an Android window's status bar, action bar and system UI flags, called from
 * an Activity or a Fragment. Fragment variants reach the window through activity?.run, so they
 * skip the window when the fragment has no activity. Most helpers read
 * decorView.systemUiVisibility, set or clear one bit with or/and-inv, and write the value back.
 * setStatusBarColor's transparent branch and resetStatusBar overwrite the whole value instead.
 * getStatusBarHeight supplies the pixel height used by the margin, padding and added-view helpers.
 */
package com.renvator.library_basics.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.Fragment

/**
 * Converts the resource to a color int and passes isDeep on; a null isDeep leaves the
 * light-status-bar bit unchanged.
 */
@JvmOverloads
fun Activity.setStatusBarColorRes(@ColorRes colorRes: Int, isDeep: Boolean? = null) {
    setStatusBarColor(resources.getColor(colorRes), isDeep)
}

/**
 * Resolves the color through the fragment's resources, then defers to Fragment.setStatusBarColor,
 * which only acts while an activity is attached.
 */
@JvmOverloads
fun Fragment.setStatusBarColorRes(@ColorRes colorRes: Int, isDeep: Boolean? = null) {
    setStatusBarColor(resources.getColor(colorRes), isDeep)
}

/**
 * Zero as an ARGB int is fully transparent, the same value as Color.TRANSPARENT.
 */
const val DEFAULT_COLOR = 0


// ----- > ActionBar ------------------------------

fun AppCompatActivity.setActionBarColor(@ColorInt color: Int) {
    // supportActionBar is null when the theme provides no action bar, and then nothing happens.
    supportActionBar?.apply {
        setBackgroundDrawable(color.toDrawable())
    }
}

fun AppCompatActivity.setActionBarColorRes(@ColorRes colorRes: Int) {
    supportActionBar?.apply {
        setBackgroundDrawable(resources.getColor(colorRes).toDrawable())
    }
}

fun AppCompatActivity.clearActionBarColor() {
    // 不填充背景颜色
    supportActionBar?.apply {
        // A ColorDrawable of color 0 draws nothing, so content behind the action bar shows
        // through.
        setBackgroundDrawable(DEFAULT_COLOR.toDrawable())
    }
}

// <--- ActionBar ------------------------------

// ----- > Full || LowProfile ------------------------------

/** 全屏显示 */
@JvmOverloads
fun Activity.setFullScreen(isFullScreen: Boolean = true) {
    // LAYOUT_STABLE is added in both branches and never removed; only FULLSCREEN toggles. Flags 0
    // with true give STABLE|FULLSCREEN, and a later false call leaves STABLE.
    var uiVisibility = window.decorView.systemUiVisibility
    uiVisibility = if (isFullScreen) {
        uiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
    } else {
        (uiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE) and
                View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
    }
    window.decorView.systemUiVisibility = uiVisibility
}

/** 低调模式 */
@JvmOverloads
fun Activity.setLowProfile(isLow: Boolean = true) {
    val uiVisibility = window.decorView.systemUiVisibility
    if (isLow) {
        // When isLow is true, the low-profile flag is added. When false, only that flag is
        // cleared and other flags are kept.
        window.decorView.systemUiVisibility = uiVisibility or View.SYSTEM_UI_FLAG_LOW_PROFILE
        return
    }
    val newUiVisibility =
        uiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
    window.decorView.systemUiVisibility = newUiVisibility
}


/**
 * A child with id android.R.id.custom is reused, so repeated calls recolor one view instead of
 * stacking new ones. A view is created only when none exists and statusColor is non-zero. It spans
 * the full width, takes getStatusBarHeight as its height and is appended as the parent's last
 * child.
 */
fun addStatusBarView(context: Context, parent: ViewGroup, @ColorInt statusColor: Int) {
    var statusBarView = parent.findViewById<View>(android.R.id.custom)
    if (statusBarView == null && statusColor != 0) {
        statusBarView = View(parent.context)
        statusBarView.id = android.R.id.custom
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getStatusBarHeight(context)
        )
        parent.addView(statusBarView, lp)
    }
    // The ?. skips coloring when no view was found and none was created, which happens with color
    // 0.
    statusBarView?.setBackgroundColor(statusColor)
}

/**
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar color. Unlike setStatusBarColor,
 * this leaves the translucent flag and the UI visibility flags untouched.
 */
fun Activity.setWindowStatusBarColor(@ColorInt color: Int) {
    val window = window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window?.setStatusBarColor(color)
}

fun Fragment.setWindowStatusBarColor(@ColorInt color: Int) {
    // Nothing happens when the fragment has no activity.
    activity?.run {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(color)
    }
}

fun Activity.setWindowStatusBarColorRes(@ColorRes colorRes: Int) {
    val intValue = resources.getColor(colorRes)
    setWindowStatusBarColor(intValue)
}

fun Fragment.setWindowStatusBarColorRes(@ColorRes colorRes: Int) {
    val intValue = resources.getColor(colorRes)
    setWindowStatusBarColor(intValue)
}


/** 全局侵入型导航栏  <下存在器件> */
@JvmOverloads
fun View.applyStatusBarMargin(negative: Boolean = false) {
    val statusBarHeight = getStatusBarHeight(context).toInt()
    // The view's layout params must be MarginLayoutParams, otherwise this cast throws.
    val lp = this.layoutParams as ViewGroup.MarginLayoutParams
    // The guards stop the shift from being applied twice. With a 72 px bar and topMargin 0, a call
    // gives 72. A second call returns because 72 >= 72. A negative call gives 0, and another
    // negative call returns because 0 < 72.
    if (negative) {
        if (lp.topMargin < statusBarHeight) {
            return
        }
        lp.topMargin -= statusBarHeight
    } else {
        if (lp.topMargin >= statusBarHeight) {
            return
        }
        lp.topMargin += statusBarHeight
    }
    // Reassigning layoutParams makes the view request a new layout pass.
    this.layoutParams = lp
}

/** 全局侵入型导航栏  <上存在器件> */
@JvmOverloads
fun View.applyStatusBarPadding(negative: Boolean = false) {
    // A RelativeLayout receiver always throws here, before any padding is touched.
    if (this is RelativeLayout) {
        throw  UnsupportedOperationException("Unsupported set statusPadding for RelativeLayout")
    }
    val paddingTop = getStatusBarHeight(context).toInt()
    val params = layoutParams
    // Only a fixed positive height grows or shrinks with the padding. MATCH_PARENT, WRAP_CONTENT
    // and 0 are left alone, so the padding does not squeeze the content.
    if (negative) {
        // This guard and the one at 171 keep padding from stacking. With a 72 px bar, paddingTop 0
        // and a fixed height 200, a call gives padding 72 and height 272. Repeating it changes
        // nothing, and a negative call restores 200 and 0.
        if (this.paddingTop < paddingTop) {
            return
        }
        // Because the check is strict, a height of exactly the bar's height is not shrunk to zero.
        if (params != null && params.height > paddingTop) {
            params.height -= paddingTop
        }
        setPadding(
            this.paddingLeft,
            (this.paddingTop - paddingTop),
            paddingRight,
            paddingBottom
        )
    } else {
        if (this.paddingTop < paddingTop) {
            if (params != null && params.height > 0) {
                params.height += paddingTop
            }
            setPadding(
                this.paddingLeft,
                (this.paddingTop + paddingTop),
                paddingRight,
                paddingBottom
            )
        }
    }

}


// Light || dark

/** 设置状态栏浅色模式，前景文字为深色 */
@JvmOverloads
fun Activity.setLightStatusBar(isLight: Boolean = true) {
    // Only the LIGHT_STATUS_BAR bit changes; when it is set, the system draws dark icons suited to
    // a light bar.
    var uiVisibility = window.decorView.systemUiVisibility
    uiVisibility = if (isLight) {
        uiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        uiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    window.decorView.systemUiVisibility = uiVisibility
}


/** 设置状态栏浅色模式，前景文字为深色 */
@JvmOverloads
fun Fragment.setLightStatusBar(isLight: Boolean = true) {
    // Same bit toggle as the Activity version, applied to the host activity's decor view.
    activity?.run {
        var uiVisibility = window.decorView.systemUiVisibility
        uiVisibility = if (isLight) {
            uiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            uiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        window.decorView.systemUiVisibility = uiVisibility
    }

}

/**
 * Returns 0 for a null context or when the platform dimen is absent. The value is the configured
 * size and does not show whether the bar is currently visible.
 */
fun getNavigationBarHeight(context: Context?): Int {
    var result = 0
    if (context != null) {
        // 获取 NavigationBar 的资源 Id
        val resourceId = context.resources
            .getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            // 如果资源存在，则获取具体值 返回
            result = context.resources.getDimensionPixelSize(resourceId)
        }
    }
    return result
}

/** 获取 status 高度 */
@Suppress("DiscouragedApi", "ReturnCount")
fun getStatusBarHeight(context: Context?): Int {
    if (context == null) {
        return 0
    }
    // Looks up the platform dimen by name at runtime; 0 means it was not found.
    val resourceId: Int = context.resources.getIdentifier(
        "status_bar_height", "dimen", "android"
    )
    if (resourceId > 0) {
        return context.resources.getDimensionPixelSize(resourceId)
    }
    // Falls back to 24 dp converted with the system display metrics, so a density of 3.0 gives 72
    // px.
    return  TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        24F,
        Resources.getSystem().displayMetrics
    ).toInt()
}

// ---------------- Activity StatusBar ------------------------

@JvmOverloads
@SuppressLint("ObsoleteSdkInt")
fun Activity.setStatusBarColor(@ColorInt color: Int = Color.TRANSPARENT, isDeep: Boolean? = null) {
    // The transparent branch replaces every UI visibility flag with
    // LAYOUT_FULLSCREEN|LAYOUT_STABLE so content draws under the bar. Any earlier light,
    // fullscreen or low-profile bits are dropped.
    if (color == Color.TRANSPARENT) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.setStatusBarColor(color)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(color)
    }

    // isDeep is applied after the flag write, so the light bit survives the overwrite in the
    // transparent branch.
    isDeep?.also {
        setLightStatusBar(it)
    }
}

@JvmOverloads
fun Activity.setStatusBarColorFromView(v: View, isDeep: Boolean? = null) {
    // Only a ColorDrawable background yields a color; any other background, or none, makes this a
    // no-op.
    val bg = v.background
    if (bg is ColorDrawable) {
        setStatusBarColor(bg.color, isDeep)
    }
}

@JvmOverloads
@SuppressLint("ObsoleteSdkInt")
fun Fragment.setStatusBarColor(@ColorInt color: Int = Color.TRANSPARENT, isDeep: Boolean? = null) {
    activity?.run {
        val window = window
        if (color == Color.TRANSPARENT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.setStatusBarColor(color)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(color)
        }
        isDeep?.also {
            // this@setStatusBarColor names the Fragment receiver, so the Fragment overload of
            // setLightStatusBar runs and goes back through the activity.
            this@setStatusBarColor.setLightStatusBar(it)
        }
    }

}


@JvmOverloads
fun Fragment.setStatusBarColorFromView(v: View, isDeep: Boolean? = null) {
    val bg = v.background
    if (bg is ColorDrawable) {
        setStatusBarColor(bg.color, isDeep)
    }
}


@JvmOverloads
fun Activity.resetStatusBar(isDeep: Boolean = false) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.decorView.systemUiVisibility = 0
    if (isDeep) {
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        return
    }

    val typedArray: TypedArray = this.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
    // Index 0 is the only attribute requested in the array above.
    val primaryDarkColor = typedArray.getColor(0, 0)
    window.setStatusBarColor(primaryDarkColor)
    // After recycle the TypedArray must not be read, so this call comes after getColor.
    typedArray.recycle()
}


@JvmOverloads
fun Fragment.resetStatusBar(isDeep: Boolean = false) {
    activity?.run {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = 0
        if (isDeep) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            // run is inline, so this return leaves resetStatusBar itself and skips the theme color
            // lookup.
            return
        }

        val typedArray: TypedArray = this.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
        val primaryDarkColor = typedArray.getColor(0, 0)
        window.setStatusBarColor(primaryDarkColor)
        typedArray.recycle()
    }

}


/**
 * 判断虚拟导航键是否显示
 */
fun hasNavigationBar(context: Activity?): Boolean {
    // Only direct children of the decor view are scanned. The result is true at the first child
    // whose resource entry name is navigationBarBackground. The NO_ID check keeps views without an
    // id away from getResourceEntryName.
    if (context == null) {
        return false
    }
    var hasNavigationBar = false
    val decorView = context.window.decorView
    if (decorView is ViewGroup) {
        val c = decorView.childCount
        for (i in 0 until c) {
            val pkg = decorView.getChildAt(i).context.packageName
            if (decorView.getChildAt(i).id != View.NO_ID && "navigationBarBackground" == context.resources.getResourceEntryName(
                    decorView.getChildAt(i).id
                )
            ) {
                hasNavigationBar = true
                break
            }
        }
    }
    return hasNavigationBar
}
