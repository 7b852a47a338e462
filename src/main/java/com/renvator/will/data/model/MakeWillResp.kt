/*
 * Carries a wish id, an eligibility flag and a toast message, each with a default.
 */
package com.renvator.will.data.model

data class MakeWillResp(val wishId: Long = 0L,
			val eligibleFlag : String? = null,
			val toast : String? = null)
