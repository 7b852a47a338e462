/*
 * Caches one serializer per class in a concurrent map keyed by the Java class, computing it
 * through the supplied function only on first request.
 */
package cache

import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer

/**
 * [SerializerCache] 的基于并发的实现，使用 ConcurrentHashMap 实现。
 */
internal class ConcurrentSerializerCache<T>(
    private val compute: (KClass<*>) -> KSerializer<T>
) : SerializerCache<T> {

    private val cache = ConcurrentHashMap<Class<*>, CachedValue<T>>()

    override fun contains(key: KClass<*>): Boolean =
        cache.containsKey(key.java)

    override fun getSerializer(key: KClass<Any>): KSerializer<T>? {
        // On a ConcurrentMap, getOrPut may run compute twice under contention, but only the first
        // stored entry is kept.
        val entry =
            cache.getOrPut(key.java) {
                CachedValue<T>(compute(key))
            }
        return entry.serializer
    }
}
