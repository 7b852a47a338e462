/*
 * Only delegates to ImGroupManager.refreshLoginGroups; it takes no group id and does not suspend.
 */
package com.talvirel.module_im

fun quitGroupCoroutine() {
    ImGroupManager.refreshLoginGroups()
}
