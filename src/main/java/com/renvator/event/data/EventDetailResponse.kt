/*
 * Holds the details of one event as a flat set of properties, nesting session, form-field,
 * child-profile, wiki-entry, circle, image and post types. Every property is nullable and defaults
 * to null, so an instance can be built from any subset of fields, and callers must null-check each
 * value before use.
 */
package com.renvator.event.data

import androidx.annotation.Keep
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.FileSceneInfoResponse

@Keep
data class EventDetailResponse(
    val id: String? = null,
    val name: String? = null,
    val coverImageInfo: FileSceneInfoResponse? = null,
    val targetAudience: String? = null,
    val tags: List<String>? = null,
    val businessLines: List<String>? = null,
    val businessLineDescs: List<String>? = null,
    val feeType: Int? = null,
    val feeAmount: Double? = null,
    val feeDesc: String? = null,
    val feeDisplay: String? = null,
    val description: String? = null,
    val introImageInfos: List<FileSceneInfoResponse>? = null,
    val galleryImageInfos: List<FileSceneInfoResponse>? = null,
    val examSubjects: List<String>? = null,
    val isMultiSession: Int? = null,
    val sessions: List<EventSessionResponse>? = null,
    val defaultSessionIndex: Int? = null,
    val signupType: Int? = null,
    val externalUrl: String? = null,
    val formFields: List<EventFormFieldResponse>? = null,
    val circle: Circle? = null,
    val schoolWikiEntry: SchoolWikiEntry? = null,
    val recommendPosts: List<CorePostItemResponse>? = null,
    val viewCount: String? = null,
    val status: String? = null,
    val statusDesc: String? = null,
    val currentUserCollected: Boolean? = null,
    val childProfileList: List<EventChildProfileResponse>? = null
)
