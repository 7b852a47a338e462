/*
 * A plain JumpTarget wrapping a nullable Uri; it requires login unless told otherwise.
 */
package com.renvator.module_common.router

import android.net.Uri
import navigation.JumpTarget

class UriWithLoginFlag(
    override val target: Uri?,
    override val loginRequired: Boolean = true
): JumpTarget
