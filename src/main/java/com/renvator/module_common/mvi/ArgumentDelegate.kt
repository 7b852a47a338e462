/*
 * Backs Fragment properties with entries in the fragment's arguments Bundle, keyed as "arg_" plus
 * the property name. Reads go through a caller-supplied getter. Writes choose a Bundle put call
 * from the value's runtime type, and send object arrays and ArrayLists to helpers that pick the
 * put from their first non-null element.
 */
package com.renvator.module_common.mvi

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 4)
class ArgumentDelegate<R: Fragment, T>(
    private val getter: (String, Bundle?) -> T
) : ReadWriteProperty<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        val key = "arg_${property.name}"
        // If the arguments are null, or the getter returns null from them, the getter is called
        // again with a null Bundle, so it must supply the default for that case.
        return thisRef.arguments?.let { getter(key, it) } ?: getter(key, null)
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        val key = "arg_${property.name}"
        val args = thisRef.arguments ?: Bundle()

        // Order matters: Bundle is matched before Parcelable, and arrays and ArrayList before
        // Serializable, because each of those also matches the later type. A value that matches no
        // branch, null included, writes nothing.
        when (value) {
            is String -> args.putString(key, value)
            is Int -> args.putInt(key, value)
            is Long -> args.putLong(key, value)
            is Boolean -> args.putBoolean(key, value)
            is Float -> args.putFloat(key, value)
            is Double -> args.putDouble(key, value)
            is Bundle -> args.putBundle(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is IntArray -> args.putIntArray(key, value)
            is LongArray -> args.putLongArray(key, value)
            is BooleanArray -> args.putBooleanArray(key, value)
            is FloatArray -> args.putFloatArray(key, value)
            is DoubleArray -> args.putDoubleArray(key, value)
            is Array<*> -> handleArray(args, key, value)
            is ArrayList<*> -> handleArrayList(args, key, value)
            is Serializable -> args.putSerializable(key, value)

        }
        // Assigning back attaches a newly created Bundle when the fragment had none.
        thisRef.arguments = args
    }

    private fun handleArray(bundle: Bundle, key: String, value: Array<*>) {
        // An empty array writes nothing, so any earlier value under the key stays in place.
        if (value.isEmpty()) return

        // The element type comes from the first non-null element, so [null, "a"] is stored as a
        // String array, while an all-null array reaches the else branch and throws.
        when (value.firstOrNull { it != null }) {
            is String -> @Suppress("UNCHECKED_CAST") bundle.putStringArray(key, value as Array<String>)
            is Int -> @Suppress("UNCHECKED_CAST") bundle.putIntArray(key, (value as Array<Int>).toIntArray())
            is Long -> @Suppress("UNCHECKED_CAST") bundle.putLongArray(key, (value as Array<Long>).toLongArray())
            is Boolean -> @Suppress("UNCHECKED_CAST") bundle.putBooleanArray(key, (value as Array<Boolean>).toBooleanArray())
            is Float -> @Suppress("UNCHECKED_CAST") bundle.putFloatArray(key, (value as Array<Float>).toFloatArray())
            is Parcelable -> @Suppress("UNCHECKED_CAST") bundle.putParcelableArray(key, value as Array<Parcelable>)
            else -> throw IllegalArgumentException("Array type ${value.firstOrNull()?.javaClass} is not supported")
        }
    }

    private fun handleArrayList(bundle: Bundle, key: String, value: ArrayList<*>) {
        if (value.isEmpty()) return

        // Only String, Int and Parcelable lists are supported, and any other element type throws.
        when (value.firstOrNull { it != null }) {
            is String -> @Suppress("UNCHECKED_CAST") bundle.putStringArrayList(key, value as ArrayList<String>)
            is Int -> @Suppress("UNCHECKED_CAST") bundle.putIntegerArrayList(key, value as ArrayList<Int>)
            is Parcelable -> @Suppress("UNCHECKED_CAST") bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>)
            else -> throw IllegalArgumentException("Array type ${value.firstOrNull()?.javaClass} is not supported")
        }
    }

}
