/*
 * Implements PageNavigator by starting activities. enter opens EventActivity and passes a non-null
 * URI as the intent data. openWithCode and exit both open MyEventActivity, and only openWithCode
 * passes the code, under "extra_initial_tab".
 */
package event.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvator.event.ui.EventActivity
import com.renvator.event.ui.MyEventActivity
import com.renvator.module_common.services.PageNavigator
import java.io.Serializable
import javax.inject.Inject

class EventServiceImpl @Inject constructor() : PageNavigator {
    override fun enter(context: Context, uri: Uri?) {
        val intent = Intent(context, EventActivity::class.java)
        uri?.let { intent.data = it }
        context.startActivity(intent)
    }

    override fun openWithCode(context: Context, code: Int) {
        val intent = Intent(context, MyEventActivity::class.java)
        // The cast makes the code's static type Serializable, so the Serializable overload of
        // putExtra is chosen instead of the Int one.
        intent.putExtra("extra_initial_tab", code as Serializable)
        context.startActivity(intent)
    }

    override fun exit(context: Context) {
        val intent = Intent(context, MyEventActivity::class.java)
        context.startActivity(intent)
    }
}
