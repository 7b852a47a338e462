/*
 * Holds an eligibility flag and a toast text, both nullable and null by default.
 */
package com.renvator.will.data.model

data class WillQualificationResp(
    val eligibleFlag: String? = null,
    val toast: String? = null
)
