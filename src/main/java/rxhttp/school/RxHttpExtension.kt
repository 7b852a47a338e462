/*
 * Extensions on BaseRxHttp that turn a reified type argument into a java.lang.reflect.Type with
 * typeOf().javaType, for a blocking execute or an ObservableCall; javaType needs the file-level
 * opt-in.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package rxhttp.school

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.ObservableCall
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@Throws(IOException::class)
inline fun <reified T> BaseRxHttp.executeObject(): T {
    return execute(typeOf<T>().javaType)
}

/**
 * Wrapping T in List keeps the element type, so executeList<User>() passes List<User> rather than
 * a raw List.
 */
@Throws(IOException::class)
inline fun <reified T> BaseRxHttp.executeList(): List<T> = execute(typeOf<List<T>>().javaType)

inline fun <reified T : Any> BaseRxHttp.toObservableObject(): ObservableCall<T> = toObservable(typeOf<T>().javaType)

inline fun <reified T : Any> BaseRxHttp.toObservableList(): ObservableCall<List<T>> = toObservable(typeOf<List<T>>().javaType)
