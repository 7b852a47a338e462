/*
 * Mutable record of one region, with names and ids for country, state and city, a parent id and a
 * selection flag.
 */
package app.model

data class CustomRegionInfo(
    var regionId:String?=null,
    var regionPid:String?=null,
    var selected:Boolean?=false,
    var regionName:String?=null,

    var country:String?=null,
    var city:String?=null,
    var subLocality:String?=null,

    var countryId:String?=null,
    var cityId:String?=null,
    var stateId:String?=null,
    var state:String?=null,


)
