/*
 * Section content is either plain field rows or a titled subsection of rows.
 */
package school.compare

sealed class SectionItem {
    data class Rows(val rows: List<SchoolCompareFieldEntry>) : SectionItem()
    data class SubSection(val title: String, val rows: List<SchoolCompareFieldEntry>) : SectionItem()
}
