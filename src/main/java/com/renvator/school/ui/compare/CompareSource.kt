package com.renvator.school.ui.compare

/** Where "add to compare" was tapped: a list/search/favourite cell stays put, the detail bar opens the compare page. */
enum class CompareSource {
    LIST_CELL,
    DETAIL_BAR,
}
