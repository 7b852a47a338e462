/*
 * Turns an event detail response into the UI model the event screens show. toEventDetail is the
 * public entry point: it maps each session through toEventSession, picks the selected session and
 * builds image lists and labels through the private helpers. toEventSession parses the start time
 * with parseDateTime, which uses the two shared formatters, and then builds its labels from the
 * weekday table. Status strings go through toEventStatus, and every image URL goes through
 * pickImageUrl.
 */
package event.api

import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.renvator.event.data.EventDetailResponse
import com.renvator.event.data.EventSessionResponse
import com.renvator.event.vm.EventDetailImageUiModel
import com.renvator.event.vm.EventDetailUiModel
import com.renvator.event.vm.EventSessionUiModel
import com.renvator.event.vm.EventStatus
import com.renvator.module_common.data.response.FileSceneInfoResponse
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object EventModelMapper {
    /**
     * A null or empty input gives an empty list. An image with no usable URL is dropped rather
     * than replaced, so the result can be shorter than the input.
     */
    private fun toImageList(images: List<FileSceneInfoResponse>?, preferPreview: Boolean): List<EventDetailImageUiModel> {
        if (images.isNullOrEmpty()) return emptyList()
        return images.mapNotNull { image ->
            val url = pickImageUrl(preferPreview, image) ?: return@mapNotNull null
            EventDetailImageUiModel(
                url = url,
                width = image.widthInt,
                height = image.heightInt
            )
        }
    }

    /**
     * A blank raw value gives null. The text from formatCountText also gives null when it is null
     * or blank; otherwise a fixed suffix is added.
     */
    private fun formatViewCount(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        val count = CorePostItemCountResponse().formatCountText(raw, "")
        return count?.takeIf { it.isNotBlank() }?.let { "${it}人浏览" }
    }

    /**
     * A null or unknown value maps to Ended, the same as FINISHED.
     */
    private fun toEventStatus(value: String?): EventStatus {
        return when (value) {
            "SIGNUP_OPEN" -> EventStatus.Signing
            "SIGNUP_CLOSED" -> EventStatus.Paused
            "FINISHED" -> EventStatus.Ended
            else -> EventStatus.Ended
        }
    }

    /**
     * The first pattern matches a literal T between date and time, and the second matches a space.
     * Both need whole seconds, so input with fractions or an offset fails both.
     */
    private val isoDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val spacedDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    // Indexed by DayOfWeek.value (1 = Monday), index 0 is unused
    private val weekdayNames = arrayOf("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")

    /**
     * The formats are tried in order, and a failure of both gives null. Callers then show empty
     * time labels instead of throwing.
     */
    private fun parseDateTime(value: String?): LocalDateTime? {
        if (value.isNullOrBlank()) return null
        return try {
            LocalDateTime.parse(value, isoDateTimeFormatter)
        } catch (e: Exception) {
            try {
                LocalDateTime.parse(value, spacedDateTimeFormatter)
            } catch (ignored: Exception) {
                null
            }
        }
    }

    /**
     * The field that matches preferPreview is checked first and the other is the fallback. A value
     * counts only if it starts with "http", which https also passes. Null comes back when neither
     * counts.
     */
    private fun pickImageUrl(preferPreview: Boolean, image: FileSceneInfoResponse): String? {
        val previewUrl = if (preferPreview) image.urlPreview else image.urlDefault
        val fallbackUrl = if (preferPreview) image.urlDefault else image.urlPreview
        return when {
            previewUrl?.startsWith("http") == true -> previewUrl
            fallbackUrl?.startsWith("http") == true -> fallbackUrl
            else -> null
        }
    }

    /**
     * A selectedIdentifier is kept only if some session has that id. Otherwise the session at
     * defaultSessionIndex is used, then the first session, then null. For example, with session
     * ids a and b, selected "x" and a default index of 5, getOrNull(5) is null, so "a" is
     * selected.
     */
    fun toEventDetail(
        resp: EventDetailResponse,
        selectedIdentifier: String? = null
    ): EventDetailUiModel {
        val sessionList = resp.sessions?.map { toEventSession(it) }.orEmpty()
        val defaultIndex = resp.defaultSessionIndex ?: 0
        val status = resp.status?.let { toEventStatus(it) } ?: EventStatus.Ended
        val resolvedIdentifier = selectedIdentifier
            ?.takeIf { id -> sessionList.any { it.id == id } }
            ?: sessionList.getOrNull(defaultIndex)?.id
            ?: sessionList.firstOrNull()?.id

        // The cover prefers the preview URL, while the detail and gallery images prefer the
        // default one. feePaid is true for every feeType except 1, null included.
        return EventDetailUiModel(
            title = resp.name.orEmpty(),
            coverImageUrl = resp.coverImageInfo?.let { pickImageUrl(preferPreview = true, image = it) },
            fallbackState = status,
            coverLabel = resp.name.orEmpty(),
            tags = resp.tags.orEmpty(),
            feeLabel = resp.feeDisplay,
            feePaid = resp.feeType != 1,
            viewCountLabel = formatViewCount(resp.viewCount),
            sessions = sessionList,
            selectedSessionId = resolvedIdentifier,
            intro = resp.description?.takeIf { it.isNotBlank() },
            targetAudience = resp.targetAudience?.takeIf { it.isNotBlank() },
            examSubjects = resp.examSubjects?.filter { it.isNotBlank() }
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString("、"),
            detailImages = toImageList(resp.introImageInfos, false),
            moreImages = toImageList(resp.galleryImageInfos, false),
            relatedCircle = resp.circle,
            schoolWikiEntry = resp.schoolWikiEntry,
            isCollected = resp.currentUserCollected == true,
            signupType = resp.signupType ?: 0,
            externalUrl = resp.externalUrl
        )
    }

    /**
     * A missing id becomes an empty string. An unparsed start time gives empty strings for the
     * day, week and time labels but null for fullTimeLabel.
     */
    private fun toEventSession(response: EventSessionResponse): EventSessionUiModel {
        val start = parseDateTime(response.startTime)
        val sessionStatus = toEventStatus(response.status)
        return EventSessionUiModel(
            id = response.id ?: "",
            monthDay = start?.let { String.format("%02d.%02d", it.monthValue, it.dayOfMonth) } ?: "",
            weekLabel = start?.let {
                // DayOfWeek.value runs from 1 to 7, so it always lands on a named slot; the empty
                // first slot is never read.
                weekdayNames.getOrElse(it.dayOfWeek.value) { "" }
            } ?: "",
            timeLabel = start?.let { String.format("%d:%02d", it.hour, it.minute) } ?: "",
            fullTimeLabel = start?.let {
                // Hours are not zero-padded but minutes are, so hour 9 and minute 5 end the label
                // as "9:05", just as in timeLabel.
                String.format(
                    "%d.%02d.%02d %s %d:%02d",
                    it.year, it.monthValue, it.dayOfMonth,
                    weekdayNames.getOrElse(it.dayOfWeek.value) { "" },
                    it.hour, it.minute
                )
            },
            venueName = response.city,
            venueAddress = response.address,
            onlineLink = response.onlineLink,
            locationType = response.locationType ?: 0,
            actionText = sessionStatus.label,
            state = sessionStatus,
            isSignedUp = response.currentUserSignupStatus == "SIGNED_UP",
            signupId = response.currentUserSignupId
        )
    }
}
