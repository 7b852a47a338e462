/*
 * Holds an optional type string and an optional list of Circle items.
 */
package com.renvator.module_common.data.response

data class JoinedCircleResp(
    val type: String? = null,
    val circleList: List<Circle>? = null,
)
