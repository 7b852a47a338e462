/*
 * Top-level helpers built on the application context from appContext(). They start activities
 * (with FLAG_ACTIVITY_NEW_TASK, or for a result from an Activity or Fragment), read resources,
 * toggle fullscreen and the soft keyboard, compare values, and convert JSON. All JSON helpers
 * share one Gson, created lazily on first use. countDownCoroutines turns a one-second countdown
 * into a flow and launches it in the given scope. The JSON readers return null instead of throwing
 * on bad input.
 */
package com.renvator.library_basics.ext

import app.appContext
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Created on the first getGson() call; SYNCHRONIZED makes concurrent first calls share one
 * instance.
 */
private val gsonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createGson() }
fun Any?.logVerbose() {
    Logger.v(this)
}

fun startActivity2(clz: Class<*>) {
    val intent = Intent(appContext(), clz)
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android
    // throws.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    appContext().startActivity(intent)
}

fun startActivityWithBundle(clz: Class<*>, bundle: Bundle) {
    val intent = Intent(appContext(), clz).putExtras(bundle)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    appContext().startActivity(intent)
}

fun startActivityForResultAuto(type: Any, clz: Class<*>, requestCode: Int, bundle: Bundle) {
    // There is no else branch, so a type that is neither Activity nor Fragment starts nothing.
    when (type) {
        is Activity -> startActivityForResultWithBundle(type, clz, requestCode, bundle)
        is Fragment -> startFragmentForResultWithBundle(type, clz, requestCode, bundle)
    }
}

/**
 * Counts down from total to 1, one step per second.
 * @param total Int
 * @param onTick (Int) -> Unit
 * @param onFinish () -> Unit
 * @return Job
 */
fun countDownCoroutines(
    total: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    scope: CoroutineScope = GlobalScope
): Job {
    // Emits total, total-1, ... 1, with a one-second delay after each. For total=3, onTick gets 3,
    // 2, 1 and onFinish runs about 3 seconds after start. With total below 1 nothing is emitted
    // and onFinish runs at once.
    return flow {
        for (i in total downTo 1) {
            emit(i)
            delay(1000)
        }
    }
        .flowOn(Dispatchers.IO)
        .onCompletion { if (it == null) onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}

fun getColor(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(appContext(), colorResId)
}

fun getDimension2(@DimenRes res: Int): Float {
    return appContext().resources.getDimension(res)
}

fun getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(appContext(), id)
}

fun getGson(): Gson {
    return gsonLazy.value
}

fun getIntArray2(@ArrayRes id: Int): IntArray {
    return appContext().resources.getIntArray(id)
}

fun getStringArray2(@ArrayRes id: Int): Array<String> {
    return appContext().resources.getStringArray(id)
}

fun getString2(@StringRes id: Int): String {
    return appContext().resources.getString(id)
}


fun openMarketPage() {
    // Points at this app's own package. If no app handles the market scheme, the
    // ActivityNotFoundException is swallowed and nothing happens.
    val uri = Uri.parse("market://details?id=" + appContext().packageName)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext().startActivity(intent)
    } catch (ignore: ActivityNotFoundException) {
    }
}

private fun createGson(): Gson = Gson()


/**
 * hide keyboard ,EditText
 */
fun EditText.hideEditTextKeyboard() {
    val imm = appContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 1)
}

fun Activity.hideActivityKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Does nothing unless the input method is active and some view has focus with a window token.
    if (imm.isActive && this.currentFocus != null) {
        if (this.currentFocus?.windowToken != null) {
            imm.hideSoftInputFromWindow(
                this.currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

fun enterFullscreen(activity: Activity) {
    // attributes is modified and then assigned back. The reassignment is what makes the window
    // apply the changed flags.
    activity.window.attributes
        .apply {
            // OR adds only the fullscreen bit and keeps all other flags.
            @Suppress("DEPRECATION")
            flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        }
        .also { activity.window.attributes = it }
}

fun equalsInt(
    v1: Int,
    v2: Int
): Boolean {
    return v1 == v2
}

fun equalsNonEmpty(v1: String?, v2: String?): Boolean {
    // Any null or empty argument gives false, so ("", "") and (null, null) are false while ("a",
    // "a") is true.
    return if (v1.isNullOrEmpty() || v2.isNullOrEmpty()) false
    else TextUtils.equals(v1, v2)
}

fun isLandscape(context: Context) =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun EditText.showKeyboard() {
    // The keyboard is requested for this view, so it is made focusable and focused first.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val inputMethodManager =
        appContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, 0)
}

fun exitFullscreen(activity: Activity) {
    activity.window.attributes.apply {
        @Suppress("DEPRECATION") flags =
            flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
    }.also { activity.window.attributes = it }
}

inline fun <reified T> String.parseJsonList(): ArrayList<T>? {
    // The anonymous TypeToken subclass keeps the reified T, so Gson builds elements of type T
    // rather than erased maps. Any parse exception yields null.
    val type = object : TypeToken<ArrayList<T>?>() {}.type
    return try {
        getGson().fromJson(this, type)
    } catch (e: java.lang.Exception) {
        null
    }
}

inline fun <reified T> String.fromJson(): T? {
    // Same TypeToken technique for a single value; malformed JSON or a type mismatch returns null.
    val type = object : TypeToken<T>() {}.type
    return try {
        getGson().fromJson(this, type)
    } catch (e: java.lang.Exception) {
        null
    }
}

fun Any?.toJson(): String {
    // Gson writes a null receiver as the string "null".
    return getGson().toJson(this)
}

fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
    activity.startActivityForResult(intent, requestCode)
}

fun startActivityForResultWithBundle(activity: Activity, clz: Class<*>, requestCode: Int, bundle: Bundle) {
    // The result comes back to this activity's onActivityResult with the same requestCode.
    activity.startActivityForResult(Intent(appContext(), clz).putExtras(bundle), requestCode)
}

fun startFragmentForResultWithBundle(fragment: Fragment, clz: Class<*>, requestCode: Int, bundle: Bundle) {
    fragment.startActivityForResult(Intent(appContext(), clz).putExtras(bundle), requestCode)
}
