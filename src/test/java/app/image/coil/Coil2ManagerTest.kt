/*
 * Checks that a transformed image and the plain image of one address are kept apart by the loader
 * Coil2Manager builds. After a 10-pixel transformed load, a plain load of the same file must still
 * give the 40-pixel-wide original. Native graphics mode makes the bitmaps real.
 */
package app.image.coil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.Transformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Coil2ManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun plainRequest_getsTheImageItself_afterATransformedRequestForTheSameAddress() {
        val file = File(context.cacheDir, "photo.png")
        file.outputStream().use {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The cacheKey becomes part of the request's memory cache key, so the transformed result
        // is stored apart from the plain one.
        val square = object : Transformation {
            override val cacheKey = "square"
            override suspend fun transform(input: Bitmap, size: Size) =
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }
        val loader = Coil2Manager.buildImageLoader(context)
        val address = Uri.fromFile(file).toString()

        assertEquals(10, load(loader, address, square).bitmap.width)
        assertEquals(40, load(loader, address).bitmap.width)
    }

    /**
     * Enqueues the request, then polls for up to 10 seconds, idling the main looper every 10 ms so
     * Coil can deliver the result to the target. If nothing arrives, result stays null and the
     * cast fails the test.
     */
    private fun load(loader: ImageLoader, address: String, vararg transformations: Transformation): BitmapDrawable {
        var result: Drawable? = null
        loader.enqueue(
            ImageRequest.Builder(context).data(address).size(Size.ORIGINAL)
                .transformations(*transformations).target { result = it }.build()
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result as BitmapDrawable
    }
}
