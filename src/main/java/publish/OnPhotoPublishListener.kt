package publish

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** What the publish page does for the photo grid: load a cell's image, add, open, hold and remove photos. */
interface OnPhotoPublishListener {
    fun loadImage(context: Context, url: String?, imageView: ImageView)
    fun onAddPhoto(count: Int)
    fun onItemClick(url: String?, position: Int, imageView: ImageView)
    fun onItemLongClick(holder: RecyclerView.ViewHolder, url: String?, position: Int)
    fun onItemRemove(url: String?, position: Int)
}
