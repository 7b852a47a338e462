/*
 * Parses a response body as a BaseResponse wrapping the requested type and returns its data, or
 * throws ParseException carrying the server code and message.
 */
package com.renvator.module_common.config.http

import com.renvator.module_common.data.response.BaseResponse
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter
import java.lang.reflect.Type

/**
 * 自定义响应解析器
 * 使用BaseResponse包装响应数据
 */
@Parser(name = "Response")
open class ResponseParser<T> : TypeParser<T> {
    constructor() : super()
    constructor(type: Type) : super(type)

    override fun onParse(response: Response): T {
        val data: BaseResponse<T> = Converter.convertTo(response, BaseResponse::class.java, *types)
        var t = data.data
        // A null payload is replaced by an empty string when the first requested type is String or
        // Any, so such calls succeed with no data.
        if ((t == null && types[0] == String::class.java) ||
            (t == null && types[0] == Any::class.java)) {
            t = "" as T
        }
        if (!data.isSuccess || t == null) {
            throw ParseException(data.code.toString(), data.msg, response)
        }
        return t
    }
}
