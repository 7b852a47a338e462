@file:OptIn(ExperimentalStdlibApi::class)

package rxhttp.school

import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@Throws(IOException::class)
inline fun <reified T> AdService.executeObject(): T {
    // typeOf keeps generic arguments that T::class.java would erase.
    return execute(typeOf<T>().javaType)
}

/**
 * The whole List<T> type is passed, so the element type reaches execute.
 */
@Throws(IOException::class)
inline fun <reified T> AdService.executeList(): List<T> = execute(typeOf<List<T>>().javaType)

inline fun <reified T> AdService.toObservableObject(): ActivityServiceProxy<T> = toObservable(typeOf<T>().javaType)

inline fun <reified T : Any> AdService.toObservableList(): ActivityServiceProxy<List<T>> = toObservable(typeOf<List<T>>().javaType)
