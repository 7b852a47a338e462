/*
 * Describes one open-day event: a required type plus optional timing, reservation, grade and
 * campus details.
 */
package app.school.model

data class OpenDayEntry(
    val eventType: String,
    val eventMonth: String? = null,
    val specificDates: String? = null,
    val requiresReservation: Boolean = false,
    val reservationMethod: String? = null,
    val gradeRange: String? = null,
    val campus: String? = null,
)
