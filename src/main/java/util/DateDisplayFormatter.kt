package util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Shows the server's "yyyy-MM-dd'T'HH:mm:ss" time as "yyyy.MM.dd"; other text stays as it is. */
object DateDisplayFormatter {
    fun formatDate(raw: String): String = try {
        LocalDateTime.parse(raw, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            .format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))
    } catch (_: Exception) {
        raw
    }
}
