package dragging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * A picture of the dragged item that follows the finger over [parent]: started at the item's screen
 * centre, moved to each new centre, taken away when the drag stops.
 */
class DragTargetTracker(private val parent: ViewGroup) {
    private var follower: ImageView? = null

    fun isDragging() = follower != null

    fun startDrag(item: View, screenX: Float, screenY: Float) {
        stopDrag()
        if (item.width <= 0 || item.height <= 0) return
        val picture = Bitmap.createBitmap(item.width, item.height, Bitmap.Config.ARGB_8888)
        item.draw(Canvas(picture))
        follower = ImageView(parent.context).apply { setImageBitmap(picture) }
        parent.addView(follower, ViewGroup.LayoutParams(item.width, item.height))
        updatePosition(screenX, screenY)
    }

    fun updatePosition(screenX: Float, screenY: Float) {
        val view = follower ?: return
        val origin = IntArray(2).also { parent.getLocationOnScreen(it) }
        view.x = screenX - origin[0] - view.layoutParams.width / 2f
        view.y = screenY - origin[1] - view.layoutParams.height / 2f
    }

    fun stopDrag() {
        follower?.let { parent.removeView(it) }
        follower = null
    }
}
