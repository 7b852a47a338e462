/*
 * Holds a target user id and a remark string, both required.
 */
package com.talvirel.module_im.model.request

data class SetC2CRemarkNameRequest(val targetUserId: String, val remark: String)
