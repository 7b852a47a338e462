package start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import app.common.CommonApplication
import com.google.gson.Gson
import com.luck.picture.lib.utils.DoubleUtils
import com.renvator.bujuan.app.AppApplication
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AdService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import user.UserSession.post
import user.UserSession.signIn
import java.io.File
import java.time.Duration

/**
 * Goes through the app as a user does: the launcher's activity, then each activity the app
 * starts and each popup it shows; writes a PNG and a log line of every screen it reaches. The screens that it opens are
 * closed at the test's end by [pages], where given.
 */
class StartScreens(private val dir: File? = null, private val pages: Screens? = null) {
    companion object {
        /** The server stand-in, and the app's settings that point it there (plain JSON, as the debug configuration sends). */
        fun startServer() {
            dropAdChecks()
            System.setProperty("app.baseUrl", "http://127.0.0.1:${StubServer.start(0)}")
            System.setProperty("app.debug", "true")
            System.setProperty("app.mapHost", System.getProperty("app.baseUrl"))
        }

        /**
         * Each test's AppApplication runs AdService.init, which the app runs once a process: the popup-ad checks that the earlier
         * tests' apps left waiting are dropped, or each later return to the foreground would ask for the ad once per earlier test.
         * AdService loads only beside an AppApplication (it looks its service up through Hilt): before one, or after a test's
         * plain CommonApplication, it is left alone.
         */
        fun dropAdChecks() {
            if (runCatching { CommonApplication.context }.getOrNull() is AppApplication) (AdService::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(null) as CoroutineScope).coroutineContext.cancelChildren()
        }

        /** Signed out, with no saved consent, the popups closed and none queued: as the next first start expects. */
        fun signOut() {
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // what the dismissal leaves for Compose
            MessageDispatcher.clearQueue()
            UserManager.clearUserInfo()
            UserManager.saveUserPrivacy(false)
        }

        /** PictureSelector drops a tap within 600 ms of its last one, a static time that an earlier test's clock may have left far ahead. */
        fun freshPickerTap() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run {
            isAccessible = true
            setLong(null, SystemClock.elapsedRealtime() - 600)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private var count = 0
    var activity: Activity? = null

    /** Signs [mobile] in (its account of [userType]) with the consent given and starts the app into the home shell; the token and the shell. */
    fun signedInHome(mobile: String, userType: Int = 0): Pair<String, HomeActivity> {
        val token = signIn(mobile, userType).first
        post("/app/v1/user/center/boot-bit", "bit=1", token)
        UserManager.setLoggedIn(true)
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        UserManager.saveUserPrivacy(true)
        launch()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null } // the splash starts the home once its ad load ends
        return token to follow() as HomeActivity
    }

    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent)
    }

    /** The activity the app started last, opened in its turn; null when it started none. */
    fun follow(): Activity? {
        var next = shadowOf(app).nextStartedActivity ?: return null
        while (true) next = shadowOf(app).nextStartedActivity ?: break
        return open(next)
    }

    private fun open(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val opened = Robolectric.buildActivity(type, intent).let { pages?.open(it) ?: it.setup() }.get()
        activity = opened
        idle(Duration.ofMillis(500))
        shot(type.simpleName, opened.window.decorView)
        return opened
    }

    fun idle(time: Duration) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((time.toMillis() / 100).toInt()) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
        }
        looper.idle()
    }

    /** The popup shown over the current screen, or null. */
    fun popup(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findText(view: View, test: (String) -> Boolean): View? = when {
        !view.isShown -> null
        view is TextView && test(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), test) }
        else -> null
    }

    /** What keeps [views] from lying apart on screen: each one hidden or empty, and each pair whose areas cross (a view that holds another is no pair with it). */
    fun overlapping(views: List<View>): List<String> {
        fun name(view: View) = view.resources.getResourceEntryName(view.id)
        fun area(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        fun holds(outer: View, view: View) = generateSequence(view.parent) { it.parent }.any { it === outer }
        val hidden = views.filter { !it.isShown || it.width == 0 || it.height == 0 }
        val shown = views - hidden.toSet()
        return hidden.map { name(it) + " hidden" } + shown.flatMapIndexed { i, a ->
            shown.drop(i + 1).filter { b -> !holds(a, b) && !holds(b, a) && Rect.intersects(area(a), area(b)) }.map { b -> name(a) + " over " + name(b) }
        }
    }

    /** Whether [word]'s background paints, for its current state, an opaque solid colour other than the word's own, so that the word shows on any page. */
    fun standsOut(word: TextView): Boolean = (word.background?.current as? GradientDrawable)?.color?.getColorForState(word.drawableState, 0)
        .let { it != null && Color.alpha(it) == 255 && it != word.currentTextColor }

    /**
     * Taps [view] at ([x], [y]) within it, its centre unless given, as a finger does, held for [hold] ms: the touch goes to
     * whichever view lies there in its window.
     */
    fun tap(view: View, hold: Long = 50, x: Float? = null, y: Float? = null) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(100))
        check(view.isShown && view.width > 0 && view.height > 0) { "$view cannot be seen" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (atX, atY) = at[0] + (x ?: view.width / 2f) to at[1] + (y ?: view.height / 2f)
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, atX, atY, 0))
        if (hold > 50) looper.idleFor(Duration.ofMillis(hold)) // a held finger: what the press posts, a long press, runs before it lifts
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + hold, MotionEvent.ACTION_UP, atX, atY, 0))
        looper.idle()
    }

    /** Holds a finger on [view] at ([x], [y]) within it, its centre unless given, past the long-press timeout. */
    fun longPress(view: View, x: Float? = null, y: Float? = null) = tap(view, ViewConfiguration.getLongPressTimeout() + 100L, x, y)

    /** Taps the view in [root] that shows [label]. */
    fun tap(root: View, label: String) = tap(checkNotNull(findText(root) { it == label }) { "no \"$label\" shown" })

    fun shot(name: String, view: View) {
        count++
        val shown = texts(view).take(12).joinToString(" | ")
        println("start: screen $count: $name: $shown")
        val out = dir ?: return
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        out.mkdirs()
        File(out, "%02d-%s.png".format(count, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
