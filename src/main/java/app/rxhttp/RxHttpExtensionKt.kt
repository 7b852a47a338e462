/*
 * Reified wrappers that turn a Kotlin type argument, including generic List<T>, into a
 * java.lang.reflect.Type for RxHttp's execute and toObservable. The opt-in covers javaType.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.rxhttp

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.ObservableCall
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Runs the request blocking, with IOException declared for Java callers.
 */
@Throws(IOException::class)
inline fun <reified T> BaseRxHttp.awaitResult(): T = execute(typeOf<T>().javaType)

@Throws(IOException::class)
inline fun <reified T> BaseRxHttp.awaitList(): List<T> = execute(typeOf<List<T>>().javaType)

inline fun <reified T : Any> BaseRxHttp.toObservable(): ObservableCall<T> = toObservable(typeOf<T>().javaType)

inline fun <reified T> BaseRxHttp.toObservableList(): ObservableCall<List<T>> = toObservable(typeOf<List<T>>().javaType)
