/*
 * Animates the body's vertical scroll to targetY, suspending until the animation finishes.
 */
package com.renvator.school.ui.compare

import androidx.compose.foundation.ScrollState

suspend fun scrollBodyToTarget(bodyVerticalScrollState: ScrollState, targetY: Int) {
    bodyVerticalScrollState.animateScrollTo(targetY)
}
