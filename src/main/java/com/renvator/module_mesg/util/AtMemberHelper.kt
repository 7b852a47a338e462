/*
 * Tracks @-mentions of group members typed into an EditText, keeping each mention coloured and
 * removing it as a whole. A TextWatcher added in init notices a typed "@", stores its index in
 * pendingAtPosition and fires onAtTriggered. addAtMembers then replaces that "@" with the chosen
 * members' mention text. Apart from clearAtMembers, text the helper sets passes through
 * highlightMentions, which colours every "@name " and drops members whose text no longer appears,
 * so atMembers follows the visible text.
 */
package com.renvator.module_mesg.util

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import com.talvirel.module_im.model.GroupMember
import com.renvator.module_common.util.SoftKeyboardUtils
import java.util.concurrent.CopyOnWriteArrayList

class AtMemberHelper(
    private val editText: EditText,
    private var draftText: String?
) {

    /**
     * Members currently mentioned; entries are appended without a duplicate check. forEach on a
     * CopyOnWriteArrayList walks a snapshot, so the removals in highlightMentions and the watcher
     * do not disturb the loop.
     */
    private val atMembers = CopyOnWriteArrayList<GroupMember>()
    /**
     * Index of the last single "@" typed and not yet replaced, or -1 when none is waiting.
     */
    private var pendingAtPosition: Int = -1
    // #1677FF
    private val highlightColor = -15304705
    private var onAtTriggered: (() -> Unit)? = null

    init {
        // The helper's own setText calls also pass through this watcher.
        editText.addTextChangedListener(createTextWatcher())
    }

    // 设置@触发监听器
    fun setOnAtTriggered(listener: () -> Unit) {
        this.onAtTriggered = listener
    }

    fun addAtMembers(members: List<GroupMember>) {
        if (members.isEmpty()) return
        // Members are stored before the text is rebuilt, so highlightMentions keeps them instead
        // of pruning them.
        members.forEach { atMembers.add(it) }
        // With no pending "@" the text is left unchanged, though the members stay in the list.
        replaceAtTrigger(members)
        editText.postDelayed({ showKeyboard() }, 500)
    }

    fun insertAtMember(userId: String, userName: String) {
        val newAt = GroupMember().apply {
            this.userId = userId
            this.userName = userName
        }

        val currentText = editText.text.toString()
        val atText = "@$userName "

        // A missing selection (-1), or one at or past the end, appends the mention at the end of
        // the text.
        val cursorPosition = if (editText.selectionStart == -1 || editText.selectionStart >= currentText.length) {
            currentText.length
        } else {
            editText.selectionStart
        }

        val newText = StringBuilder(currentText).insert(cursorPosition, atText).toString()

        // Added before highlighting so the pruning in highlightMentions finds the new text and
        // keeps the member.
        atMembers.add(newAt)
        editText.setText(highlightMentions(newText, highlightColor))
        // The cursor lands just after the mention, e.g. "@Ann " (5 chars) inserted at 3 puts it at
        // 8.
        editText.setSelection(cursorPosition + atText.length)

        editText.postDelayed({
            requestFocusAndShowKeyboard()
        }, 100)
    }

    fun clearAtMembers() {
        atMembers.clear()
        editText.setText("")
    }

    private fun buildAtText(members: List<GroupMember>): String {
        return members.joinToString(" ") { "@${it.userName} " }
    }

    private fun highlightMentions(text: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        atMembers.forEach { at ->
            val atText = "@${at.userName} "
            var startIndex = 0
            while (startIndex < text.length) {
                val index = text.indexOf(atText, startIndex)
                if (index != -1) {
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + atText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Searching again from index + 1 colours every occurrence of the same mention.
                    startIndex = index + 1
                } else {
                    // startIndex is still 0 only when the first search found nothing, so members
                    // with no occurrence in the text are dropped from atMembers.
                    if (startIndex == 0) {
                        atMembers.remove(at)
                    }
                    break
                }
            }
        }
        return spannable
    }

    private fun createTextWatcher() = object : TextWatcher {
        // Snapshot taken before each edit, so the deleted character can be recovered afterwards.
        private var previousText = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            previousText = s?.toString() ?: ""
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only a single inserted character counts, so pasted text containing "@" does not
            // trigger selection.
            if (count == 1) {
                val inputChar = s?.subSequence(start, start+count).toString()
                if (inputChar.contains("@")) {
                    pendingAtPosition = start
                    // When the draft is exactly "@", the first "@" seen clears draftText and skips
                    // the callback once.
                    if (draftText == "@") {
                        this@AtMemberHelper.draftText = ""
                    } else {
                        // 通知外部@已触发
                        onAtTriggered?.invoke()
                    }
                }
            }

            // Handles deletion of exactly one character.
            if (before == 1 && count == 0) {
                val deletedCount = previousText.length - s!!.length

                if (deletedCount == 1) {
                    val deletedRange = start until (start + 1)
                    val deletedText = previousText.subSequence(deletedRange).toString()

                    // 删除的是@文本末尾的空格时，整段@文本一起删除
                    if (deletedText == " ") {
                        // Finds a mention ending at the deleted space. Example: "hi @Ann x" with
                        // the space at 7 deleted gives possibleStart 8 - 5 = 3, and
                        // previousText[3,8) = "@Ann " matches, so the text becomes "hi x" with the
                        // cursor at 3.
                        atMembers.forEach { at ->
                            val atText = "@${at.originalUserName} "
                            val atLength = atText.length
                            val possibleStart = deletedRange.last + 1 - atLength

                            if (possibleStart >= 0 && deletedRange.last + 1 <= previousText.length) {
                                val potentialAtText = previousText.subSequence(possibleStart, deletedRange.last + 1)

                                if (potentialAtText == atText) {
                                    atMembers.remove(at)
                                    // Updated so later members in this loop are matched against
                                    // the shortened text.
                                    previousText = previousText.removeRange(possibleStart, deletedRange.last + 1).toString()
                                    val newText = previousText
                                    // 应用高亮显示
                                    val highlightedText = highlightMentions(newText, highlightColor)
                                    editText.setText(highlightedText)
                                    editText.setSelection(possibleStart)
                                }
                            }
                        }
                    } else {
                        // Re-highlighting prunes any broken mention, e.g. deleting "n" from "@Ann
                        // " leaves "@An " and removes Ann.
                        previousText = s.toString()
                        // 应用高亮显示
                        val highlightedText = highlightMentions(s.toString(), highlightColor)
                        editText.setText(highlightedText)
                        // setText moves the cursor, so it is put back at the deletion point.
                        editText.setSelection(start)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Returns null rather than an empty list, and a copy otherwise.
     */
    fun getAtMemberList(): List<GroupMember>? = atMembers.takeIf { it.isNotEmpty() }?.toList()

    /**
     * 获取@用户的userId列表
     */
    fun getAtUserIds(): List<String> {
        // toSet collapses duplicates by GroupMember equality; a null userId becomes "".
        return atMembers.toSet().map { it.userId ?: "" }.toList()
    }

    /**
     * 恢复草稿
     */
    fun restoreDraft(draftAtList: List<GroupMember>) {
        // The local copy gives a stable non-null value. Nothing happens when there is no draft.
        val draftText = draftText
        if (draftText != null) {
            atMembers.addAll(draftAtList)
            editText.setText(highlightMentions(draftText, highlightColor))
            editText.setSelection(draftText.length)
        }
    }

    /**
     * 替换@触发
     */
    private fun replaceAtTrigger(members: List<GroupMember>) {
        // Replaces the single "@" at the pending index. Example: "hi @" with pending 3 and member
        // Ann gives "hi @Ann " with the cursor at 8. With several members, joinToString puts an
        // extra space between each "@name ".
        val currentText = editText.text.toString()
        val pendingPosition = pendingAtPosition

        if (pendingPosition >= 0) {
            val atText = buildAtText(members)
            val beforePending = currentText.substring(0, pendingPosition)
            val afterPending = currentText.substring(pendingPosition + 1)

            val newText = StringBuilder().apply {
                append(beforePending)
                append(atText)
                if (afterPending.isNotEmpty()) {
                    append(" ")
                    append(afterPending)
                }
            }.toString()

            editText.setText(highlightMentions(newText, highlightColor))
            editText.setSelection(pendingPosition + atText.length)

            // Reset so a later addAtMembers without a fresh "@" leaves the text alone.
            pendingAtPosition = -1
        }
    }

    /**
     * Unlike showKeyboard, this also requests focus before opening the keyboard.
     */
    private fun requestFocusAndShowKeyboard() {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        SoftKeyboardUtils.showKeyboard(editText.context, editText)
    }

    private fun showKeyboard() {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        SoftKeyboardUtils.showKeyboard(editText.context, editText)
    }
}
