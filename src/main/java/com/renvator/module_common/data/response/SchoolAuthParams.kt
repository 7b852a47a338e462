/*
 * Mutable holder of sixteen nullable strings, every one null until assigned.
 */
package com.renvator.module_common.data.response

/**
 * Not a data class, so two instances compare by identity and toString shows no field values.
 */
class SchoolAuthParams (
    var authType: String? = null,
    var idCard: String? = null,
    var name: String? = null,
    var docUrl: String? = null,
    var docBackUrl: String? = null,
    var schoolId: String? = null,
    var step: String? = null,
    var stage:String?=null,
    var enrollmentDate: String? = null,
    var graduateDate: String? = null,
    var schoolLabel: String? = null,
    var dataUrl: String? = null,
    var dataType: String? = null,
    var role: String? = null,
    var relationId: String? = null,
    var relationName: String? = null
) {




}
