// The app's shared toast: one Toast, made on first use and reused for every message.
package toast

import android.widget.Toast
import com.blankj.utilcode.util.Utils

object DialogServiceLocator {
    private var toast: Toast? = null

    @JvmStatic
    fun getToast(): Toast = toast ?: Toast.makeText(Utils.getApp(), "", Toast.LENGTH_SHORT).also { toast = it }

    fun showToast(message: String) {
        getToast().apply { setText(message) }.show()
    }
}
