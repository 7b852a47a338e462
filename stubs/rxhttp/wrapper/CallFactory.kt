// Stand-in for RxHttp's CallFactory: whatever makes an OkHttp call.
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
