// Stand-in for RxHttp's ParseException: the server answered, but with an error code.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

class ParseException(val errorCode: String, message: String?, val response: Response) : IOException(message)
