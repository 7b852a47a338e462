/*
 * Binds a Circle to an ImageView's android:src in data-binding layouts, drawing it through
 * setCircleImage at 48dp by 48dp converted to pixels.
 */
package app.imagebinding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.view.ext.setCircleImage
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.module_common.data.response.Circle

object CircleImageBinding {
    @BindingAdapter("android:src")
    @JvmStatic
    fun loadCircleImage(view: ImageView, circle: Circle) {
        view.setCircleImage(circle, dipToPxInt(48), dipToPxInt(48))
    }
}
