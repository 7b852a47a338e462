/*
 * Holds an optional receive URL and poster image, each null by default.
 */
package com.renvator.will.data.model

data class WillRewardReceiveResp(
    val receiveUrl: String? = null,
    val posterImage: String? = null
)
