/*
 * Holds one sign-up record as plain nullable strings linking an activity, one of its sessions, the
 * child and phone, and QR code content; no value is parsed or checked.
 */
package com.renvator.event.data

import androidx.annotation.Keep

/**
 * Every property defaults to null, so any subset of arguments builds an instance.
 */
@Keep
data class EventSignupResponse(
    val id: String? = null,
    val activityId: String? = null,
    val activityName: String? = null,
    val activityCoverImage: String? = null,
    val sessionId: String? = null,
    val sessionStartTime: String? = null,
    val sessionCity: String? = null,
    val sessionAddress: String? = null,
    val sessionOnlineLink: String? = null,
    val sessionStatus: String? = null,
    val sessionStatusDesc: String? = null,
    val childName: String? = null,
    val phone: String? = null,
    val status: String? = null,
    val signupTime: String? = null,
    val qrCodeContent: String? = null,
)
