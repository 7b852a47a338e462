/*
 * Each factory function here builds an ArgumentDelegate for a Fragment from a lambda that maps a
 * String key and a possibly null Bundle to a typed value. The Boolean, Float, Int, Long and String
 * readers fall back to their default when the bundle is null or lacks the key. The other readers
 * yield null in those cases, except parcelable and serializable, which fail. The Parcelable and
 * Serializable readers are inline with reified T, so the cast target is known at the call site.
 */
package com.renvator.module_common.mvi

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Covers the unchecked casts of bundle values to Array<T>, T and T? in the Parcelable and
 * Serializable readers.
 */
@Suppress("UNCHECKED_CAST")
object AutoFragmentArguments {

    /**
     * getBoolean(key, defaultValue) handles a missing key, and the elvis handles a null bundle, so
     * boolean(true) with no arguments yields true.
     */
    fun boolean(defaultValue: Boolean = false) = ArgumentDelegate<Fragment, Boolean> { key, bundle ->
        bundle?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun booleanArray() = ArgumentDelegate<Fragment, BooleanArray?> { key, bundle ->
        bundle?.getBooleanArray(key)
    }

    fun bundle() = ArgumentDelegate<Fragment, Bundle?> { key, bundle ->
        bundle?.getBundle(key)
    }

    fun doubleArray() = ArgumentDelegate<Fragment, DoubleArray?> { key, bundle ->
        bundle?.getDoubleArray(key)
    }

    fun float(defaultValue: Float = 0F) = ArgumentDelegate<Fragment, Float> { key, bundle ->
        bundle?.getFloat(key, defaultValue) ?: defaultValue
    }

    fun floatArray() = ArgumentDelegate<Fragment, FloatArray?> { key, bundle ->
        bundle?.getFloatArray(key)
    }

    /**
     * The same pattern as boolean: int(5) yields 5 when the key is absent or there is no bundle.
     */
    fun int(defaultValue: Int = 0) = ArgumentDelegate<Fragment, Int> { key, bundle ->
        bundle?.getInt(key, defaultValue) ?: defaultValue
    }

    fun intArray() = ArgumentDelegate<Fragment, IntArray?> { key, bundle ->
        bundle?.getIntArray(key)
    }

    fun integerArrayList() = ArgumentDelegate<Fragment, ArrayList<Int>?> { key, bundle ->
        bundle?.getIntegerArrayList(key)
    }

    fun integerOrNullArrayList() = ArgumentDelegate<Fragment, ArrayList<Int>?> { key, bundle ->
        bundle?.getIntegerArrayList(key)
    }

    fun long(defaultValue: Long = 0L) = ArgumentDelegate<Fragment, Long> { key, bundle ->
        bundle?.getLong(key, defaultValue) ?: defaultValue
    }

    fun longArray() = ArgumentDelegate<Fragment, LongArray?> { key, bundle ->
        bundle?.getLongArray(key)
    }

    // Fails with a NullPointerException when the argument is missing.
    inline fun <reified T : Parcelable> parcelable() = ArgumentDelegate<Fragment, T> { key, bundle ->
        bundle?.getParcelable<T>(key)!!
    }

    /**
     * A null bundle or missing key yields null rather than an empty array.
     */
    inline fun <reified T : Parcelable> parcelableArray() = ArgumentDelegate<Fragment, Array<T>?> { key, bundle ->
        bundle?.getParcelableArray(key) as Array<T>?
    }

    /**
     * The element type T comes only from the declared return type, and the stored elements are not
     * checked against it.
     */
    inline fun <reified T : Parcelable> parcelableArrayList() = ArgumentDelegate<Fragment, ArrayList<T>?> { key, bundle ->
        bundle?.getParcelableArrayList(key)
    }

    inline fun <reified T : Parcelable> parcelableOrNull() = ArgumentDelegate<Fragment, T?> { key, bundle ->
        bundle?.getParcelable(key)
    }

    inline fun <reified T : Parcelable> parcelableOrNullArray() = ArgumentDelegate<Fragment, Array<T>?> { key, bundle ->
        bundle?.getParcelableArray(key) as Array<T>?
    }

    inline fun <reified T : Parcelable> parcelableOrNullArrayList() = ArgumentDelegate<Fragment, ArrayList<T>?> { key, bundle ->
        bundle?.getParcelableArrayList(key)
    }

    /**
     * When the bundle is null or the key is missing, null is cast to a non-null T, which throws. A
     * stored value of another class throws ClassCastException.
     */
    inline fun <reified T : Serializable> serializable() = ArgumentDelegate<Fragment, T> { key, bundle ->
        bundle?.getSerializable(key) as T
    }

    /**
     * The nullable cast lets a missing value come back as null, but a value of another class still
     * throws.
     */
    inline fun <reified T : Serializable> serializableOrNull() = ArgumentDelegate<Fragment, T?> { key, bundle ->
        bundle?.getSerializable(key) as T?
    }

    /**
     * getString returns default when the key is absent or maps to null, and the elvis also covers
     * a null bundle.
     */
    fun string(default: String? = null) = ArgumentDelegate<Fragment, String?> { key, bundle ->
        bundle?.getString(key, default) ?: default
    }

    fun stringArray() = ArgumentDelegate<Fragment, Array<String>?> { key, bundle ->
        bundle?.getStringArray(key)
    }

    fun stringArrayList() = ArgumentDelegate<Fragment, ArrayList<String>?> { key, bundle ->
        bundle?.getStringArrayList(key)
    }

    fun stringOrNullArray() = ArgumentDelegate<Fragment, Array<String>?> { key, bundle ->
        bundle?.getStringArray(key)
    }

    fun stringOrNullArrayList() = ArgumentDelegate<Fragment, ArrayList<String>?> { key, bundle ->
        bundle?.getStringArrayList(key)
    }
}
