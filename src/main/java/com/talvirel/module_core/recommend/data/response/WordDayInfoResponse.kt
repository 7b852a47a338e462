/*
 * Holds one word entry with its group, status, weight, creator and timestamps as strings, where
 * only id is required.
 */
package com.talvirel.module_core.recommend.data.response

import androidx.annotation.Keep

/**
 * Keeps this class and its field names from being removed or renamed when the code is shrunk.
 */
@Keep
data class WordDayInfoResponse(
    var id: String,
    var word: String? = null,
    var description: String? = null,
    var groupId: String? = null,
    var groupName: String? = null,
    var status: String? = null,
    var highlightWord: String? = null,
    var weight: String? = null,
    var creatorName: String? = null,
    var creator: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null
)
