/*
 * Wraps an optional payload of any type with a status code, message and ok flag.
 */
package app.school.model

data class SchoolCompareEnvelope<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
    val ok: Boolean = true
)
