/*
 * Mutable state for one option row, rewritten on edits and renumbering.
 */
package com.talvirel.module_core.vote.ui

data class VoteOptionData(
    var id: String,
    var order: Int,
    var text: String?,
    var isDeletable: Boolean
)
