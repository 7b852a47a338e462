// Stand-in for RxHttp's RxHttpPlugins: the shared OkHttpClient, converter, param hook and result decoder.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    private var okClient: OkHttpClient? = null
    private var converter: IConverter = GsonConverter.create()
    private var onParamAssembly: ((Param<*>) -> Unit)? = null
    private var decoder: ((String) -> String)? = null

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins = apply { okClient = client }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okClient ?: OkHttpClient().also { okClient = it }

    @JvmStatic
    fun getConverter(): IConverter = converter

    fun setConverter(converter: IConverter): RxHttpPlugins = apply { this.converter = converter }

    /** Runs on every param with assembly enabled, just before its request is built. */
    fun setOnParamAssembly(onAssembly: (Param<*>) -> Unit): RxHttpPlugins = apply { onParamAssembly = onAssembly }

    /** Applied to each response body before it is parsed, unless the request turned decoding off. */
    fun setResultDecoder(decoder: (String) -> String): RxHttpPlugins = apply { this.decoder = decoder }

    internal fun onParamAssembly(param: Param<*>) {
        if (param.isAssemblyEnabled) onParamAssembly?.invoke(param)
    }

    internal fun onResultDecoder(result: String): String = decoder?.invoke(result) ?: result
}
