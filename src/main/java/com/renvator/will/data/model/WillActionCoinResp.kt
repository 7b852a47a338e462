/*
 * Reports whether coins were granted, how many, and a remark, each with a default.
 */
package com.renvator.will.data.model

data class WillActionCoinResp(val granted : Boolean = false,
			   val coins : Int = 0,
			   val remark : String? = "")
