package model

/** A row of the country code list: a letter header, or a country with its region and area code. */
data class CountryItem(
    val initial: String,
    val name: String,
    val isHeader: Boolean,
    val region: String = "",
    val area: String = "",
    val pinyin: String = ""
)
