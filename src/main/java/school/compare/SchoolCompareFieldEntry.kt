package school.compare

/** One row of the compare table: its label and each school's value by school id. */
data class SchoolCompareFieldEntry(
    val label: String,
    val values: Map<Long, String>,
)
