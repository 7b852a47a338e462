// Stand-in for RxHttp's BuildUtil and UriUtil: the media type of a file name or uri, and a uri's display name.
@file:JvmName("UriUtil")

package rxhttp.wrapper.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.net.URLConnection

object BuildUtil {
    @JvmStatic
    fun getMediaType(fileName: String?): MediaType? = fileName?.let { URLConnection.guessContentTypeFromName(it) }?.toMediaTypeOrNull()

    @JvmStatic
    fun getMediaTypeByUri(context: Context, uri: Uri): MediaType? =
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) context.contentResolver.getType(uri)?.toMediaTypeOrNull()
        else getMediaType(uri.lastPathSegment)
}

/** The name a content uri shows, or the last path segment of any other uri. */
fun Uri.displayName(context: Context): String? {
    if (scheme != ContentResolver.SCHEME_CONTENT) return lastPathSegment
    return context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    }
}
