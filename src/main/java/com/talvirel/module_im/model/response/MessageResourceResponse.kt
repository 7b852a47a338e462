/*
 * Holds a nullable message id, resource id and URL, each defaulting to null.
 */
package com.talvirel.module_im.model.response

data class MessageResourceResponse(
    val msgId: String?=null,
    val resourceId: String?=null,
    val url: String?=null
)
