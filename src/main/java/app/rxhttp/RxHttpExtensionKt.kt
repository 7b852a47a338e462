@file:OptIn(ExperimentalStdlibApi::class)

package app.rxhttp

import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@Throws(IOException::class)
inline fun <reified T> HttpRequest.awaitResult(): T = await(typeOf<T>().javaType)

@Throws(IOException::class)
inline fun <reified T> HttpRequest.awaitList(): List<T> = await(typeOf<List<T>>().javaType)

inline fun <reified T> HttpRequest.toObservable2(): ObservableCall<T> = toObservable(typeOf<T>().javaType)

inline fun <reified T> HttpRequest.toObservableList(): ObservableCall<List<T>> = toObservable(typeOf<List<T>>().javaType)
