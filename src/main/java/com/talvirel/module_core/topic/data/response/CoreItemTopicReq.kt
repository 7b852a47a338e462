/*
 * Holds the request parameters for one page of a topic's posts. pageSize defaults to 10 and every
 * other field defaults to null.
 */
package com.talvirel.module_core.topic.data.response

data class CoreItemTopicReq(
    var topicId: String? = null,
    var topicName: String?= null,
    var orderType: String? = null,
    var pageSize: Int = 10,
    var pageToken: String?=null,
    var newItemId: String? = null,
)
