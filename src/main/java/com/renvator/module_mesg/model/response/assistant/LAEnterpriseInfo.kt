/*
 * Holds enterprise and bound-operator details as eighteen non-null properties with no defaults, so
 * every value must be supplied at construction.
 */
package com.renvator.module_mesg.model.response.assistant

import androidx.annotation.Keep

/**
 * Keep stops R8 or ProGuard shrinking from removing or renaming this class and its members.
 */
@Keep
data class LAEnterpriseInfo(
    val userId: Long,
    val enterpriseType: String,
    val backgroundImage: String,
    val enterpriseInfo: String,
    val extInfo: String,
    val extInfo2: String,
    val extInfo3: String,
    val extInfo4: String,
    val extInfo5: String,
    val extInfo6: String,
    val hasBindOperator: Boolean,
    val operatorName: String,
    val operatorIdCard: String,
    val operatorPhone: String,
    val lastBindTime: String,
    val initPassword: String,
    val circleId: Long,
    val delFlag: String
)
