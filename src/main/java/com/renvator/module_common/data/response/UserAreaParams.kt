/*
 * Serializable holder for a user's country, state and city names with their ids, all optional.
 */
package com.renvator.module_common.data.response

import java.io.Serializable

data class UserAreaParams(
    var city:String? = null,
    var cityId:String? = null,
    var country:String? = null,
    var countryId:String? = null,
    var state:String? = null,
    var stateId:String? = null
):Serializable
