package com.renvator.event

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.StartScreens
import java.time.Duration

/** Test helper: runs the main looper in 50 ms steps until [done] holds, for up to 20 s of real time: loads run over the network, however busy the machine. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

/** Test helper: the texts that the Compose content under [view] shows. */
fun composeTexts(view: View): List<String> = when (view) {
    is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Test helper: taps the Compose element under [view] that shows [text]; false while none shows it. */
fun composeTap(view: View, text: String): Boolean = when (view) {
    is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        .firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        ?.let { it.config[SemanticsActions.OnClick].action?.invoke() } == true
    is ViewGroup -> (0 until view.childCount).any { composeTap(view.getChildAt(it), text) }
    else -> false
}

/**
 * Test rule: closes the screens that a test [open]s, runs what Compose left on the main looper, and drops the test's
 * popup-ad checks. Robolectric drops the looper's messages and the choreographer's callbacks between tests; Compose's
 * frame dispatcher, one for all tests, would wait for them for good, and later screens would get no frames.
 */
class Screens : ExternalResource() {
    private val opened = mutableListOf<ActivityController<*>>()

    fun <A : Activity> open(screen: ActivityController<A>): ActivityController<A> = screen.setup().also { opened += it }

    override fun after() {
        opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        StartScreens.dropAdChecks() // the test's app is done: its checks would ask for the ad on the next test's first screen
    }
}
