/*
 * Carries an integer OS code plus two device identifiers, all defaulted.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
class AdAttributeReq(
    var os: Int = 0,
    var oaid: String? = null,
    var androidId: String? = null,
)
