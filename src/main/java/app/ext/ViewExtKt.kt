/*
 * Small activity and view helpers that turn a simple argument (a boolean, a gravity, a drawable
 * resource or a color) into the matching platform calls for the status bar, a password field,
 * compound drawables and text spans. Each function stands alone and keeps no state between calls.
 */
package app.ext

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan as IconSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.renvator.library_basics.ext.setPasswordVisible
import res.ResourceIds

fun AppCompatActivity.applyStatusBarMode(isLight: Boolean) {
    if (isLight) {
        // Light mode is applied only when isSupportStatusBarDarkFont() returns true; otherwise the bar is left unchanged.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
    } else {
        // Only the dark-font-off branch also makes the status bar transparent; the light branch
        // leaves transparency as it was.
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar()
            .init()
    }
}

fun togglePasswordVisibility(
    pwdEditText: EditText,
    imgPasswordView: ImageView,
    visibility: Boolean = false
) {
    pwdEditText.setPasswordVisible(visibility)
    val normal: Int = ResourceIds.DrawableRes2.ic_password_visible
    val pressed: Int = ResourceIds.DrawableRes2.ic_password_hidden

    // A hidden password shows ic_password_hidden and a visible one shows ic_password_visible, so
    // the icon always matches the state just applied to the field.
    if (!visibility) {
        imgPasswordView.setImageResource(pressed)
    } else {
        imgPasswordView.setImageResource(normal)
    }
}

@SuppressLint("UseCompatLoadingForDrawables", "RtlHardcoded")
fun TextView.setCompoundDrawable(
    gravity: Int,
    drawableRes: Int,
    width: Int,
    height: Int
) {
    val drawable = resources.getDrawable(drawableRes)
    // setCompoundDrawables draws nothing without bounds, so the given width and height in pixels
    // set the drawn size.
    drawable.setBounds(0, 0, width, height)
    // Only LEFT, RIGHT and TOP are matched; any other gravity, including START, END or BOTTOM,
    // puts the drawable at the bottom. The other three sides are always cleared.
    when (gravity) {
        Gravity.LEFT -> {
            setCompoundDrawables(drawable, null, null, null)
        }

        Gravity.RIGHT -> {
            setCompoundDrawables(null, null, drawable, null)
        }

        Gravity.TOP -> {
            setCompoundDrawables(null, drawable, null, null)
        }

        else -> {
            setCompoundDrawables(null, null, null, drawable)
        }
    }
}

// 图标放在文字前面
fun TextView.appendIconSpan(
    text: String? = "",
    drawableRes: Int
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    // Two leading spaces are added. The span on index 0 to 1 replaces the first with the icon, and
    // the second separates icon and text: "Hi" becomes "  Hi", drawn as icon, space, "Hi".
    // Alignment 2 is ImageSpan.ALIGN_CENTER.
    builder.append(" ")
    builder.append(" ")
    builder.append(text)
    builder.setSpan(
        IconSpan(context, drawableRes, 2),
        0,
        1,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.text = builder
    return builder
}

// 图标放在文字末尾
fun TextView.prependIconSpan(
    text: String? = "",
    drawableRes: Int
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(text)
    builder.append(" ")
    builder.append(" ")
    // Despite the name, the icon goes at the end. For "Hi" the builder is "Hi   " with length 5,
    // the span covers index 4 to 5, and two spaces remain between the text and the icon.
    builder.append(" ")
    val exist = builder.toString()
    builder.setSpan(
        IconSpan(context, drawableRes, 2),
        exist.length - 1,
        exist.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.text = builder
    return builder
}

@SuppressLint("UseCompatLoadingForDrawables", "RtlHardcoded")
fun TextView.setCompoundDrawableOrNull(
    gravity: Int,
    drawableResId: Int? = null
) {
    // A null resource id leaves the drawable null, so the chosen side and all others end up empty.
    // Otherwise the bounds use the drawable's intrinsic size.
    val drawable = drawableResId?.let {
        resources.getDrawable(it).apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    when (gravity) {
        Gravity.LEFT -> {
            setCompoundDrawables(drawable, null, null, null)
        }

        Gravity.RIGHT -> {
            setCompoundDrawables(null, null, drawable, null)
        }

        Gravity.TOP -> {
            setCompoundDrawables(null, drawable, null, null)
        }

        else -> {
            setCompoundDrawables(null, null, null, drawable)
        }
    }
}

fun TextView.underline(@ColorInt color: Int) {
    // Converting the text to a String drops any spans it already had, and both new spans cover the
    // whole length, which is zero for empty text.
    val spannable = SpannableString(text.toString())
    spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, 0)
    text = spannable
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
