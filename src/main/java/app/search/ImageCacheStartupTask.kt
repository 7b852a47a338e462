package app.search

import android.content.Context
import coil.Coil
import com.bumptech.glide.Glide
import startup.StartupTask

/** Start-up step that frees the image loaders' memory caches (Glide and Coil) when the system asks for memory. */
class ImageCacheStartupTask : StartupTask {
    private lateinit var context: Context

    override fun onCreate(context: Context) {
        this.context = context.applicationContext
    }

    override fun getPriority(): Int = 1

    override fun onLowMemory() {
        Glide.get(context).clearMemory()
        Coil.imageLoader(context).memoryCache?.clear()
    }

    override fun onTrimMemory(level: Int) {
        Glide.get(context).trimMemory(level)
        Coil.imageLoader(context).memoryCache?.trimMemory(level)
    }
}
