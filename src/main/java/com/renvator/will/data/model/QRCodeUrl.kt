/*
 * Groups an optional QR code URL with a share title and description.
 */
package com.renvator.will.data.model

import androidx.annotation.Keep

@Keep
data class QRCodeUrl(val qrUrl: String? = null,
			       val shareTitle : String? = null,
			       val shareDescription : String? = null,)
