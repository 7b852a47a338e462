/*
 * Reads Parcelable and Serializable values from an Intent or Bundle, using the class-typed getter
 * on API 33 and above and the untyped, deprecated getter below that. Each function is inline with
 * a reified T, which is what lets T::class.java be passed to the typed overloads.
 */
package app.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Intent?.getParcelableExtra(key: String): T? {
    // A null Intent yields null before any lookup, so callers can pass an optional intent straight
    // in.
    if (this==null) return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        // The untyped getter returns whatever is stored under key; as? T turns a value of another
        // type into null instead of throwing.
        @Suppress("DEPRECATION") getParcelableExtra(key) as? T
    }
}

inline fun <reified T : Parcelable> Intent?.getParcelableArrayListExtra(key: String): ArrayList<T>? {
    if (this==null) return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
    }
}

inline fun <reified T : Serializable> Intent?.getSerializableExtra(key: String): T? {
    if (this==null) return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }
}

/**
 * Unlike the Intent variants the Bundle receiver is non-null, so there is no null guard.
 */
inline fun <reified T : Parcelable> Bundle.getParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelable(key)
    }
}

inline fun <reified T : Serializable> Bundle.getSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getSerializable(key) as? T
    }
}
