/*
 * Holds the selected school list filters, one set of strings per dimension; the default state has
 * all four sets empty.
 */
package app.school.model

data class SchoolListFilterState(
    val cities: Set<String> = emptySet(),
    val stages: Set<String> = emptySet(),
    val tuitionBuckets: Set<String> = emptySet(),
    val curriculums: Set<String> = emptySet()
) {
    /**
     * True only when all four sets are empty; a single selected city makes it false.
     */
    fun isNoFilters(): Boolean =
        cities.isEmpty() &&
            stages.isEmpty() &&
            tuitionBuckets.isEmpty() &&
            curriculums.isEmpty()
}
