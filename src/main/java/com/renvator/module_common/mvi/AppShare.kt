/*
 * Keeps shared instances in two concurrent maps, one keyed by class and one keyed by class plus a
 * string, and the two never overlap. Each getOrCreate reads its map first. On a miss it builds an
 * instance, reflectively or through the creator, and stores it with putIfAbsent. Callers racing on
 * the same key therefore all receive the first stored instance, and any extra instances are
 * discarded. remove drops an entry, so the next lookup builds a fresh one.
 */
package com.renvator.module_common.mvi

import java.util.concurrent.ConcurrentHashMap

/** Process-wide store of shared instances, looked up by type or by type and name. */
object AppShare {

    /**
     * Data class equality means two Keys match when both their class and their string are equal.
     */
    data class Key(
        val clazz: Class<*>,
        val key: String,
    )

    val typeMap = ConcurrentHashMap<Class<*>, Any>()

    val keyMap = ConcurrentHashMap<Key, Any>()

    inline fun <reified T : Any> getOrCreate(): T {
        val obj = typeMap[T::class.java]
        if (obj == null) {
            val created = T::class.java.createObj()
            // When T has no no-argument constructor, createObj returns null and the !! throws.
            return (typeMap.putIfAbsent(T::class.java, created!!) ?: created) as T
        }
        return obj as T
    }

    inline fun <reified T : Any> remove() {
        typeMap.remove(T::class.java)
    }

    inline fun <reified T : Any> remove(key: String) {
        keyMap.remove(Key(T::class.java, key))
    }

    /**
     * The creator may run more than once under contention, and only one result is kept.
     */
    inline fun <reified T : Any> getOrCreate(creator: () -> T): T {
        val obj = typeMap[T::class.java]
        if (obj == null) {
            val created = creator()
            return (typeMap.putIfAbsent(T::class.java, created) ?: created) as T
        }
        return obj as T
    }

    /**
     * An instance stored under a name is separate from the one getOrCreate() without a name
     * returns.
     */
    inline fun <reified T : Any> getOrCreate(key: String): T {
        val mapKey = Key(T::class.java, key)
        val obj = keyMap[mapKey]
        if (obj == null) {
            val created = T::class.java.createObj()
            return (keyMap.putIfAbsent(mapKey, created!!) ?: created) as T
        }
        return obj as T
    }

    inline fun <reified T : Any> getOrCreate(
        key: String,
        creator: () -> T
    ): T {
        val mapKey = Key(T::class.java, key)
        val obj = keyMap[mapKey]
        if (obj == null) {
            val created = creator()
            return (keyMap.putIfAbsent(mapKey, created) ?: created) as T
        }
        return obj as T
    }
}

/** A new instance through the class's no-argument constructor, or null when it has none. */
fun <T> Class<T>.createObj(): T? = runCatching { getDeclaredConstructor().newInstance() }.getOrNull()
