package app.util

/** Lookups in the id-keyed maps the share lists receive. */
object MapUtils {
    fun containsId(map: Map<String, String>, id: String): Boolean = map.containsKey(id)
}
