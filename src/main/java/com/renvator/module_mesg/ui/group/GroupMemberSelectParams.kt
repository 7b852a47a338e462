/*
 * Arguments for the member picker: group, owner, selection mode and optional title.
 */
package com.renvator.module_mesg.ui.group

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupMemberSelectParams(
    val groupId: String,
    val ownerId: String? = null,
    val selectMembers: Boolean = false,
    val title: String? = null
) : Parcelable
