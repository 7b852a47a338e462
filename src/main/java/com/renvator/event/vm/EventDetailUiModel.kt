/*
 * Holds an event detail screen's display data and derives session-dependent values on each read.
 * selectedSession picks the session; resolvedFallbackState, isSessionEnabled and
 * selectedSessionLabel build on it, and wiki getters filter the school entry's fields.
 */
package com.renvator.event.vm

import com.renvator.event.data.SchoolWikiEntry
import com.renvator.event.data.WikiField
import com.renvator.module_common.data.response.Circle

data class EventDetailUiModel(
    val coverLabel: String,
    val coverImageUrl: String? = null,
    val fallbackState: EventStatus,
    val title: String,
    val tags: List<String> = emptyList(),
    val feeLabel: String? = null,
    val feePaid: Boolean = false,
    val viewCountLabel: String? = null,
    val sessions: List<EventSessionUiModel> = emptyList(),
    val selectedSessionId: String? = null,
    val intro: String? = null,
    val targetAudience: String? = null,
    val examSubjects: String? = null,
    val moreImages: List<EventDetailImageUiModel> = emptyList(),
    val detailImages: List<EventDetailImageUiModel> = emptyList(),
    val relatedCircle: Circle? = null,
    val schoolWikiEntry: SchoolWikiEntry? = null,
    val isCollected: Boolean = false,
    val signupType: Int = 0,
    val externalUrl: String? = null,
) {
    /**
     * The selected session's state takes precedence; fallbackState is used only when no
     * session resolves.
     */
    val resolvedFallbackState: EventStatus
        get() = selectedSession?.state ?: fallbackState

    /**
     * Needs at least two remaining fields after filtering, so an entry left with one field counts
     * as having none.
     */
    val hasWikiFields: Boolean
        get() = schoolWikiEntry != null && wikiFields.size >= 2

    // Falls back to the last session when none matches the selected id.
    val selectedSession: EventSessionUiModel?
        get() = sessions.firstOrNull { it.id == selectedSessionId } ?: sessions.lastOrNull()

    /**
     * A null entry gives an empty list; fields with null or blank values and the curriculum field
     * are dropped.
     */
    val wikiFields: List<WikiField>
        get() = schoolWikiEntry?.fields.orEmpty()
            .filter { it.code != CURRICULUM_CODE && !it.value.isNullOrBlank() }

    /**
     * A resolved session's canSignUp wins even when false; the fallback state's isSignUpOpen
     * applies only when sessions is empty.
     */
    val isSessionEnabled: Boolean
        get() = selectedSession?.canSignUp ?: resolvedFallbackState.isSignUpOpen

    val selectedSessionLabel: String
        get() = when {
            // Registration overrides the session's own actionText.
            selectedSession?.isSignedUp == true -> "已报名"
            else -> selectedSession?.actionText ?: resolvedFallbackState.label
        }

    companion object {
        /**
         * Field code that wikiFields always excludes.
         */
        const val CURRICULUM_CODE = "curriculum"
    }
}
