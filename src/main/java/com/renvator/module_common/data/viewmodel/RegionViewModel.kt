/*
 * Keeps one in-memory region tree shared by every caller of this singleton, and turns free-text
 * country, state and city names into region ids. loadRegions fills the tree in a fixed order:
 * memory first, then the JSON copy stored under "REGION_KEY", then a network request that also
 * rewrites that stored copy. findRegion only reads the in-memory list, so it returns null until
 * loading has filled it. joinRegionNames is a separate string helper.
 */
package com.renvator.module_common.data.viewmodel

import android.text.TextUtils
import app.kvstore.MmkvUtils
import app.model.CustomRegionInfo
import com.google.gson.Gson
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_common.data.repository.RegionRepository
import com.renvator.module_common.data.response.UserRegionsResponse
import com.google.gson.reflect.TypeToken

/**
 * User region information related ViewModel
 */
object RegionViewModel {

    // Region information cache（List）
    private val regionCache = ArrayList<UserRegionsResponse>()

    /**
     * Gson needs this subclass to know the list element type at runtime, because generic types are
     * erased.
     */
    class RegionListType : TypeToken<List<UserRegionsResponse>>()

    /**
     * Initiate region cache request（and write to cache）
     */
    private suspend fun doRequest(): ArrayList<UserRegionsResponse>? {
        val data = basicRequest { RegionRepository.allRegions().await() }
        // A null or empty response leaves both the memory cache and the stored copy untouched, and
        // returns null.
        if (!data.isNullOrEmpty()) {
            regionCache.clear()
            regionCache.addAll(data)
            // The stored copy lets a later cold start fill the cache in loadRegions without a
            // request.
            MmkvUtils.putList(
                key = "REGION_KEY",
                list = regionCache
            )
            // Returns the shared cache list itself, so callers that change it change the cache.
            return regionCache
        }
        return null
    }

    /**
     * Return a valid region object (ensure the country exists)
     */
    fun findRegion(country: String?, state: String?, city: String?): CustomRegionInfo? {
        // A blank country gives null even when a state or city is given.
        if (country.isNullOrBlank()) return null

        for (region in regionCache) {
            if (region.regionName.isNullOrEmpty().not()) {  //和国家名字匹配
                // The country must match exactly, but states and cities below match by
                // containment.
                if ( region.regionName == country) {
                    val customRegionInfo = CustomRegionInfo()
                    customRegionInfo.regionId = region.regionId
                    customRegionInfo.regionPid = region.regionPid
                    customRegionInfo.country = country
                    //进入二级匹配
                    val provinces = region.child
                    if (state.isNullOrEmpty().not() && provinces.isNullOrEmpty().not()) {
                        // Matches when the caller's state text contains a province name, so "Utah
                        // State" matches "Utah"; the first match in list order wins.
                        provinces?.firstOrNull { state?.contains(it.regionName.toString()) == true
                           }?.let {
                            customRegionInfo.stateId = it.regionId
                            // Stores the caller's text, not the matched region's name.
                            customRegionInfo.state = state
                            //进入三级匹配
                            val cities = it.child
                            if (city.isNullOrEmpty().not() && cities.isNullOrEmpty().not()) {
                                // Same containment rule as for states, searched only inside the
                                // matched province's children.
                                cities?.firstOrNull { city?.contains(it.regionName.toString()) == true
                                  }?.let {
                                    customRegionInfo.cityId = it.regionId
                                    customRegionInfo.city = city
                                }
                            }
                        }
                    }

                    // Returned as soon as the country matches; an unmatched state or city only
                    // leaves those fields at their defaults.
                    return customRegionInfo
                }
            }
        }

        return null
    }

    /**
     * Load area data (priority cache)
     */
    suspend fun loadRegions(): ArrayList<UserRegionsResponse>? {
        // A filled cache is returned as is and never refreshed here.
        if (regionCache.isNotEmpty()) {
            return regionCache
        }
        val json = MmkvUtils.getMmkv().decodeString("REGION_KEY", null)
        val data: List<UserRegionsResponse> = if (json != null) {
            try {
                Gson().fromJson(json, RegionListType().type)
            } catch (_: Exception) {
                // Unparseable stored JSON is treated as missing, which falls through to the
                // network.
                emptyList()
            }
        } else {
            emptyList()
        }
        if (data.isNotEmpty()) {
            regionCache.clear()
            regionCache.addAll(data)
            return regionCache
        }
        return doRequest()
    }

    /**
     * Concatenate place names: Format "Country City Province"
     * Example：joinRegionNames("US", "Utah", "Salt Lake City")
     */
    fun joinRegionNames(country: String? = null, state: String? = null, city: String? = null): String {
        // Parts are joined in the order country, city, state: ("US", "Utah", "Salt Lake City")
        // gives "US Salt Lake City Utah". With no country the result starts with a space.
        return StringBuilder().apply {
            if (!TextUtils.isEmpty(country)) append(country)
            if (!TextUtils.isEmpty(city)) append(" ").append(city)
            if (!TextUtils.isEmpty(state)) append(" ").append(state)
        }.toString()
    }
}
