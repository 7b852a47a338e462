package com.renvator.module_common.model.ads

/** How often an ad may show: without limit, or at most frequencyValue times. */
enum class FrequencyType(val value: Int) {
    NONE(0), TIMES(1);

    companion object {
        fun fromValue(value: Int): FrequencyType? = entries.firstOrNull { it.value == value }
    }
}
