/*
 * Lets NotNullValue and NullableValue back `by` properties; every property read calls invoke()
 * again.
 */
package app.locks

import kotlin.reflect.KProperty

operator fun <T : Any> NotNullValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

operator fun <T> NullableValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T? = invoke()
