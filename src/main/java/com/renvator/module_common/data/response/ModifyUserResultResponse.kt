/*
 * Holds two optional ids; @Keep stops code shrinking from removing or renaming it.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class ModifyUserResultResponse(
    var schoolEditId: String? = null,
    var relationId: String? = null,
)
