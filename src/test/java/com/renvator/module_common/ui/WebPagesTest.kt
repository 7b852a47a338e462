/*
 * Drives the app's web screens under Robolectric against the local test server: the simple page
 * that shows a given link, and the H5 page with its JS bridge named BjJsAd. Tests reach each
 * page's WebView through Robolectric shadows. They call its WebViewClient and WebChromeClient
 * callbacks and the bridge's methods by hand, in place of real page events. Screens, used as a
 * rule, opens each activity, and awaitMain waits for changes that do not land at once.
 */
package com.renvator.module_common.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.renvator.module_common.js.JsAd
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.ResourceIds
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * The server is started once for the whole class, before any test runs.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StartScreens.startServer()
        }
    }

    @get:Rule
    val pages = Screens()

    private val app = RuntimeEnvironment.getApplication()

    /** A policy link opens the simple page, which loads the link's URL. */
    @Test
    fun simplePageLoadsTheLinkItWasGiven() {
        val url = "http://127.0.0.1:1/policy/PrivacyPolicy.html"
        // A bare Activity serves only as the caller. The intent it records through
        // SimpleWebActivity.start is then used to build the page itself.
        val from = pages.open(Robolectric.buildActivity(android.app.Activity::class.java)).get()
        SimpleWebActivity.start(from, "隐私政策", url)
        val page = pages.open(Robolectric.buildActivity(SimpleWebActivity::class.java, shadowOf(from).nextStartedActivity)).get()
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
    }

    private fun openPage(uri: Uri) = pages.open(Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).setData(uri))).get()

    /** A main-frame GET of [url], tapped by the user when [tap] is true. */
    private fun request(url: String, tap: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = tap
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** An H5 page loads with the JS bridge; other schemes leave the app only after a user's tap. */
    @Test
    fun h5PageHasTheBridgeAndOpensOtherSchemesOnlyOnATap() {
        val uri = Uri.parse("http://127.0.0.1:1/page?name=wish")
        val page = openPage(uri)
        val web = page.findViewById<WebView>(ResourceIds.Id.web)
        assertEquals(uri.toString(), shadowOf(web).lastLoadedUrl)
        assertNotNull(shadowOf(web).getJavascriptInterface("BjJsAd"))

        fun go(url: String, tap: Boolean) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(url, tap))
        // Clearing earlier started activities makes the null check below see only what the tel
        // link launches.
        shadowOf(app).clearNextStartedActivities()
        // Both tel calls return true, so the WebView does not load the link itself. Only the call
        // with a gesture starts an activity, and it carries the link as its data.
        assertTrue(go("tel:10086", false))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(go("tel:10086", true))
        assertEquals("tel:10086", shadowOf(app).nextStartedActivity.dataString)
        // An upper-case HTTPS scheme is still treated as a web link, so the client returns false
        // and the WebView keeps the load.
        assertFalse(go("HTTPS://127.0.0.1:1/next", true))
    }

    /** An H5 page whose address answers an error keeps the retry view when the page ends, not the failed page. */
    @Test
    fun h5PageThatFailsKeepsTheRetry() {
        val url = "http://127.0.0.1:1/gone"
        val page = openPage(Uri.parse(url))
        val web = page.findViewById<WebView>(ResourceIds.Id.web)
        // The callbacks run in the order a failing load produces them: the HTTP error, full
        // progress, then page finished. The finish must not undo the error state.
        shadowOf(web).webViewClient.onReceivedHttpError(web, request(url, false), WebResourceResponse("text/html", "UTF-8", 404, "Not Found", emptyMap(), null))
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        // The WebView being invisible is what the test reads as the failed page being kept out of
        // view.
        assertEquals(View.INVISIBLE, web.visibility)
    }

    /** A page whose link gives its full-screen flag as a word opens, and its top bar hides when it asks the bridge. */
    @Test
    fun h5PageHidesTheTopBarThroughTheBridge() {
        // The full-screen flag is given as the word true in the link's query.
        val uri = Uri.parse("http://127.0.0.1:1/page?fullScreen=true")
        val page = openPage(uri)
        val bar = page.findViewById<View>(ResourceIds.Id.toolbar)
        val web = page.findViewById<WebView>(ResourceIds.Id.web)
        assertEquals(uri.toString(), shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("BjJsAd") as JsAd
        bridge.showToolbar(false)
        // The bar's visibility is polled for rather than read once, since the bridge's change
        // takes effect later.
        awaitMain { bar.visibility != View.VISIBLE }
        assertEquals(View.GONE, bar.visibility)
    }

    /** A poster that an H5 page hands the bridge's saveImage is saved to the gallery as a finished JPEG. */
    @Test
    fun h5PageSavesItsPosterToTheGallery() {
        val page = openPage(Uri.parse("http://127.0.0.1:1/poster"))
        val bridge = shadowOf(page.findViewById<WebView>(ResourceIds.Id.web)).getJavascriptInterface("BjJsAd") as JsAd
        // An 8×8 PNG is handed in while the assertions expect image/jpeg, so the saved file's type
        // does not follow the input's format.
        val poster = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        bridge.saveImage("""{"content":"${Base64.encodeToString(poster.toByteArray(), Base64.NO_WRAP)}"}""")
        val gallery = shadowOf(app.contentResolver)
        // The wait is for the update, which comes after the insert.
        awaitMain { gallery.updateStatements.isNotEmpty() }
        val added = gallery.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, added.uri)
        assertEquals("image/jpeg", added.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The single update setting IS_PENDING to 0 marks the gallery entry as finished. No delete
        // means the entry was not rolled back.
        assertEquals(0, gallery.updateStatements.single().contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        assertTrue(gallery.deleteStatements.isEmpty())
    }
}
