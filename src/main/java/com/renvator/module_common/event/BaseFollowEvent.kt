package com.renvator.module_common.event

import androidx.annotation.Keep

/** Posted when the user follows or unfollows: follow lists reload so their states match. */
@Keep
open class BaseFollowEvent
