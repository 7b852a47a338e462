package com.renvator.module_common.business.user_permission.template

import permission.PermissionType

/** Levels of account state: each needs the one below it too. */
enum class PermissionLevel {
    BASIC,
    STANDARD,
    FULL;

    fun toPermissions(): Set<PermissionType> = when (this) {
        BASIC -> setOf(PermissionType.LoginRequiredType)
        STANDARD -> setOf(PermissionType.LoginRequiredType, PermissionType.BannedType)
        FULL -> setOf(PermissionType.LoginRequiredType, PermissionType.BannedType, PermissionType.RealNameRequiredType)
    }
}
