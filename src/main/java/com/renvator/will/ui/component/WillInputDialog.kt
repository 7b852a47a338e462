/*
 * Shows a bottom-anchored comment dialog for the wish wall. It loads quick-reply phrases from a
 * dictionary through the general view model once the dialog opens. The text field, quick-reply
 * chips and counter all share one `TextFieldValue` state and one display-width limit. Every edit
 * path checks or truncates against that limit, whether typing, pasting or tapping a chip. Sending
 * hands the text and the anonymous flag to the caller, and the caller decides whether to close the
 * dialog.
 */
package com.renvator.will.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resources3.Resources2
import dict.DictKey
import app.view.ext.displayWidth
import app.view.ext.prefixWithinWidth
import com.renvator.module_common.data.viewmodel.GeneralBusinessViewModel
import com.renvator.module_common.manager.UserManager
import kotlinx.coroutines.launch
import resources.ResourceIds

/**
 * 许愿墙评论输入弹窗，固定在页面底部
 *
 * @param onDismiss 关闭弹窗回调
 * @param onSend 发送回调，匿名状态会一起回传
 */
@Composable
fun WillInputDialog(
    onDismiss: () -> Unit,
    onSend: (String, Boolean) -> Unit,
    generalViewModel: GeneralBusinessViewModel = viewModel()
) {
    // Holds both the text and the selection, so code that replaces the text can also place the
    // caret.
    var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }
    // Starts false and can only be flipped by the anonymous toggle, so for enterprise users, who
    // never see the toggle, `onSend` always receives false.
    var isAnonymous by remember { mutableStateOf(false) }
    // Empty until the dictionary load finishes; while it is empty, the chip row and its spacer are
    // not composed at all.
    var quickReplies by remember { mutableStateOf<List<String>>(emptyList()) }
    val focusRequester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()
    // Limit measured with `displayWidth()`, not `length`. The counter, the chip guard and the
    // typing truncation all compare against this single value.
    val displayWidthLimit = 50

    // Keyed on `Unit`, so it runs once when the dialog enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // Focusing the field when the dialog opens lets the user type straight away.
        focusRequester.requestFocus()
        if (quickReplies.isEmpty()) {
            coroutineScope.launch {
                // A null dictionary result becomes an empty list, so the chip row just stays
                // hidden.
                val dictItems = generalViewModel.getCommitDictData(DictKey.WISH_QUICK_COMMENTS.key).orEmpty()
                // Entries with a null `itemName` are dropped rather than shown as blank chips.
                val quickTitles = dictItems.mapNotNull { item -> item.itemName }
                quickReplies = quickTitles
            }
        }
    }

    // With `decorFitsSystemWindows` false, the dialog content gets the window insets itself, which
    // the `imePadding` below relies on. Turning off the platform default width lets the panel span
    // the full screen width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // Full-screen scrim: a tap anywhere outside the panel calls `onDismiss`. Bottom-center
        // alignment pins the panel to the screen's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = null, indication = null) { onDismiss() },
            contentAlignment = Alignment.BottomCenter
        ) {
            // `imePadding` comes after the inner padding, so the whole panel rises above the soft
            // keyboard.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 1.dp,
                        ambientColor = Color(0x0D000000),
                        spotColor = Color(0x0D000000)
                    )
                    .background(color = Color.White)
                    .clickable(interactionSource = null, indication = null, onClick = { /* 拦截点击 */ })
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only composed once quick replies exist, and the spacer goes with the row.
                if (quickReplies.isNotEmpty()) {
                    // Scrolls sideways so any number of chips fits on one line.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        quickReplies.forEach { comment ->
                            val interactionSource = remember { MutableInteractionSource() }
                            Box(
                                modifier = Modifier
                                    .height(32.dp)
                                    .background(
                                        color = chipBackgroundColor,
                                        shape = RoundedCornerShape(16.dp)
                                    )
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // A chip appends its phrase to the current text instead of
                                        // replacing it.
                                        val currentText = textFieldValue.text + comment
                                        // Unlike typing, an over-limit chip is rejected outright,
                                        // not truncated. Example: text of width 48 plus a phrase
                                        // of width 4 gives 52, which is over 50, so the tap does
                                        // nothing.
                                        if (currentText.displayWidth() > displayWidthLimit) {
                                            return@clickable
                                        }
                                        // Puts the caret at the end so the user keeps typing after
                                        // the inserted phrase.
                                        textFieldValue = TextFieldValue(
                                            text = currentText,
                                            selection = TextRange(currentText.length)
                                        )
                                    }
                                    .padding(horizontal = 12.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = comment,
                                    color = primaryTextColor,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 16.sp
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                BasicTextField(
                    value = textFieldValue,
                    onValueChange = { newValue ->
                        textFieldValue = if (newValue.text.displayWidth() > displayWidthLimit) {
                            // Typed or pasted input past the limit is cut to the longest prefix
                            // that fits. The caret moves to the end of the cut text, so any
                            // earlier selection is lost.
                            val truncated = newValue.text.prefixWithinWidth(displayWidthLimit)
                            TextFieldValue(truncated, TextRange(truncated.length))
                        } else {
                            // Within the limit, the value passes through unchanged, selection and
                            // composition included.
                            newValue
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(
                            color = inputBackgroundColor,
                            shape = RoundedCornerShape(999.dp)
                        )
                        .padding(horizontal = 12.dp)
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(
                        color = primaryTextColor,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The placeholder sits in the same `Box` as the inner field and is
                                // drawn only while the text is empty.
                                if (textFieldValue.text.isEmpty()) {
                                    Text(
                                        text = "鼓励字数需超过10个字符才可以得到奖励哦～",
                                        color = hintTextColor,
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp
                                    )
                                }
                                innerTextField()
                            }
                            // The counter shows the display width, not the character count, so it
                            // matches the limit the other edit paths enforce.
                            Text(
                                text = "${textFieldValue.text.displayWidth()}/${displayWidthLimit}",
                                color = hintTextColor,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Enterprise users get no anonymous toggle, so the send button is pushed to the
                // right edge; otherwise the toggle and the button sit at opposite ends.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = if (UserManager.isEnterpriseUser()) Arrangement.End else Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!UserManager.isEnterpriseUser()) {
                        // The whole row, icon and label together, is the tap target for toggling.
                        Row(
                            modifier = Modifier.clickable(interactionSource = null, indication = null) { isAnonymous = !isAnonymous },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The checked and unchecked icons come from two different resource
                            // holders.
                            Image(
                                painter = painterResource(
                                    if (isAnonymous) ResourceIds.DrawableRes2.anonymousChecked else Resources2.Drawable2.anonymousUnchecked
                                ),
                                contentDescription = "匿名评论",
                                modifier = Modifier.size(20.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "匿名评论",
                                color = anonymousTextColor,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    Box(
                        modifier = Modifier
                            .size(width = 64.dp, height = 32.dp)
                            .background(
                                color = sendButtonBackgroundColor,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .clickable(interactionSource = null, indication = null) {textFieldValue.text.let {
                                if (it.isNotBlank()) {
                                    onSend(textFieldValue.text, isAnonymous)
                                }
                            }},
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "发送",
                            color = primaryTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}

/**
 * 预览许愿墙输入弹窗
 */
@Composable
@Preview
private fun WillInputDialogPreview() {
    // Uses the default `viewModel()` argument, so the preview builds the same view model the
    // dialog requests.
    WillInputDialog(
        onDismiss = {},
        onSend = { _, _ -> }
    )
}
/**
 * File-level colors shared by the chips, input field, hints and buttons, so every part of the
 * dialog draws from the same palette.
 */
private val chipBackgroundColor: Color = Color(0x4DFDE501)

private val inputBackgroundColor: Color = Color(0xFFF2F2F2)

private val hintTextColor: Color = Color(0xFF999999)

private val anonymousTextColor: Color = Color(0xFF666666)

private val primaryTextColor: Color = Color(0xFF252525)

private val sendButtonBackgroundColor: Color = Color(0xFFFDE501)
