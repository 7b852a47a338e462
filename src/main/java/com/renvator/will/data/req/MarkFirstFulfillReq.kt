/*
 * Request body holding a single optional wish ID, null unless given.
 */
package com.renvator.will.data.req

data class MarkFirstFulfillReq(
    val wishId: String? = null,
)
