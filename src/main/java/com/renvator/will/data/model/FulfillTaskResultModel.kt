/*
 * Holds a wish id with an optional topic and QR code share data.
 */
package com.renvator.will.data.model

import androidx.annotation.Keep

@Keep
data class FulfillTaskResultModel(val wishId: String,
			    val topic : String? = null,
			    val qrCodeUrl : QRCodeUrl? = null)
