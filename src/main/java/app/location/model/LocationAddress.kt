package app.location.model

/**
 * Every field is nullable and mutable; any address part may be absent.
 */
data class LocationAddress(
    var countryName: String? = null,  //国家名称
    var countryCode: String? = null,  //国家代码
    var adminArea: String? = null,  //省份
    var sublacality: String? = null,  //城市
    var subThoroughfare: String? = null,  //区县
    var thoroughfare: String? = null  //街道
)
