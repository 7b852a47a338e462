package app.imageloader

/** Told by an image viewer's loader when an image is long-pressed. */
interface OnItemClickListener {
    fun onImageLongPress(position: Int, url: Any)
}
