/*
 * Data class with one reassignable nullable string list, null by default.
 */
package com.renvator.module_common.data.response

data class SchoolEnvironmentParams(
    var imageList: List<String>? = null
) {
}
