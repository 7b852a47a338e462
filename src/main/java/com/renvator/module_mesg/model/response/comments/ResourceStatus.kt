package com.renvator.module_mesg.model.response.comments

/** The status values of a message's post and comment (ApiCommentItem.status, ApiCommentInfo.status). */
const val postValid = 0
const val postDelete = 1
const val commentValid = 0
const val commentDelete = 1
