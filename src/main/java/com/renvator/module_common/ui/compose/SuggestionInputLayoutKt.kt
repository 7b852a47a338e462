/*
 * Renders a single-line text field with a hint, a clear icon and a caller-supplied slot below it,
 * all inside a rounded border. The text lives in a TextFieldValue state. That state is reset when
 * the text argument changes, overwritten by a non-empty newText, and edited by the user. Real text
 * edits and the clear action report through onValueChange, and focus changes report through
 * onFocusListener. After an edit (50 ms) or on gaining focus (200 ms), a coroutine asks the
 * enclosing scroll container to reveal the layout's measured height plus 10 dp, using the size
 * that onSizeChanged records on the outer Column.
 */
package com.renvator.module_common.ui.compose

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import app.res.ResourceIds
import app.view.ext.hasText
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.theme.AppColors

@Composable
fun SuggestionInputLayout(
    modifier: Modifier = Modifier,
    text: String? = null,
    hint: String = "请填写你现在就读的学校",
    newText: String? = null,
    onValueChange: (String) -> Unit = {},
    onFocusListener: (Boolean) -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // 保持TextFieldValue状态
    val textFieldValue = remember(text) {
        // Keyed on text, so a new text argument discards user edits and starts a fresh state with
        // the cursor at the end. For example, "abc" gives TextRange(3), and null gives an empty
        // value with the cursor at 0.
        mutableStateOf(TextFieldValue(text ?: "", TextRange(text?.length ?: 0)))
    }
    val scope = rememberCoroutineScope()
    // Logs the whole TextFieldValue on every recomposition under the tag SILy.
    Log.d("SILy", "SuggestionInputLayout: ${textFieldValue.value}")
    // 记录焦点状态
    val isFocused = remember { mutableStateOf(false) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // 封装组件尺寸
    val internalInputSize = remember { mutableStateOf(IntSize.Zero) }

    val context = LocalDensity.current

    // Held in state so the launched coroutines call whatever block it holds when they run. The
    // block reads internalInputSize at run time. The rectangle spans from the Column's top to its
    // height plus 10 dp: a height of 300 px at density 3 gives a bottom of 330 px, so a margin
    // below the layout is revealed too.
    val bringIntoVF = remember{
        mutableStateOf<suspend () -> Unit>({
            val diffPx = with(context){
                10.dp.toPx()
            }
            val expectBottom = internalInputSize.value.height + diffPx
            bringIntoViewRequester.bringIntoView(Rect(0f, 0f, 0f, expectBottom))
        })
    }
    // These keep the newest callbacks, so the key-less remembered lambdas below never call a
    // listener from an earlier composition.
    val latestOnValueChange = rememberUpdatedState(onValueChange)
    val latestOnFocusListener = rememberUpdatedState(onFocusListener)
    // Remembered without keys, but it calls the latest onValueChange. The 50
    // ms delay lets the size measured after the edit reach internalInputSize before scrolling.
    val onTextChange : (String) -> Job = remember {
        {
            latestOnValueChange.value.invoke(it)
            scope.launch {
                delay(50)
                bringIntoVF.value()
            }
        }
    }
    // The listener hears both gaining and losing focus, but only gaining focus schedules the
    // scroll, after 200 ms.
    val onFocusChange : (Boolean) -> Unit= remember {
        {
            latestOnFocusListener.value.invoke(it)
            if (it){
                scope.launch {
                    delay(200)
                    bringIntoVF.value()
                }
            }
        }
    }
    // Runs whenever newText changes; a value for which hasText is false leaves the field
    // untouched. Because the effect is keyed on the value, passing the same newText again does not
    // reapply it after the user has edited the field.
    LaunchedEffect(newText) {
        if (newText.hasText()) {
            textFieldValue.value =
                TextFieldValue(newText!!, TextRange(newText.length))
        }
    }

    // Compares the text before storing, so cursor moves or selection changes update the state
    // without notifying onValueChange or scrolling. Keyed on textFieldValue so it writes into the
    // state object that a new text argument created.
    val onTextFieldValueChange  : (TextFieldValue) -> Unit = remember(textFieldValue) {
        { newValue ->
            val isTextChange = textFieldValue.value.text != newValue.text
            textFieldValue.value = newValue
            if (isTextChange) {
                onTextChange(newValue.text)
            }
        }
    }
    // Feeds isFocused, which decides in the decoration box whether the static copy or the live
    // field is visible.
    val onFocusStateChange : (FocusState) -> Unit= remember {
        { focusState ->
            isFocused.value = focusState.isFocused
            onFocusChange(focusState.isFocused)
        }
    }

    // The clear button is shown based on the current field content.
    val onClear : () -> Unit = remember(textFieldValue) {
        {
            // Sets an empty value with the cursor at 0, then reports an empty string, which also
            // schedules the 50 ms scroll.
            textFieldValue.value = TextFieldValue("")
            onTextChange("")
        }
    }
    // The size tracking and the bring-into-view target are both attached here. The measured height
    // therefore covers the input row plus the slot content, and the requested rectangle is
    // relative to this Column's top-left corner.
    Column(
        modifier = modifier
            .onSizeChanged {
                internalInputSize.value = it
            }
            .bringIntoViewRequester(bringIntoViewRequester)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = AppColors.borderColor(),
                    shape = RoundedCornerShape(10.dp)
                )
        ) {
            Column {
                // 输入框
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .padding(horizontal = 12.dp)
                        .background(Color.Transparent, RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 输入框（使用 TextFieldValue 传递状态）
                    BasicTextField(
                        value = textFieldValue.value,
                        onValueChange = onTextFieldValueChange,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(end = 20.dp)
                            .onFocusChanged(onFocusStateChange),
                        textStyle = TextStyle(
                            color = AppColors.textColor(),
                            fontSize = 16.sp
                        ),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // There are three display states. Empty text shows the hint behind
                                // the field. Text while unfocused shows a one-line ellipsized
                                // copy. Text while focused shows only the live field.
                                if (textFieldValue.value.text.isEmpty()) {
                                    Text(
                                        text = hint,
                                        color = AppColors.hintColor(),
                                        fontSize = 16.sp
                                    )
                                } else {
                                    if (!isFocused.value) {
                                        Text(
                                            text = textFieldValue.value.text,
                                            color = AppColors.textColor(),
                                            fontSize = 16.sp,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }
                                }
                                // When unfocused with text, the live field is made transparent
                                // instead of being removed. It keeps its place in the layout and
                                // still receives taps, while the ellipsized copy shows through.
                                Box(
                                    modifier = Modifier.alpha(
                                        if (!isFocused.value && textFieldValue.value.text.isNotEmpty())
                                            0f else 1f
                                    )
                                ) {
                                    innerTextField()
                                }
                            }
                        }
                    )

                    // 清除按钮
                    if (textFieldValue.value.text.isNotBlank()) {
                        // Shown only when the text has a non-whitespace character, so
                        // whitespace-only input hides the icon even though the hint is hidden as
                        // well. The field's 20 dp end padding leaves room for this icon at the
                        // row's end.
                        val painter = painterResource(id = ResourceIds.DrawableRes2.clearIcon)
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clickable(onClick = onClear)
                        )
                    }
                }
                // The caller's slot sits under the 48 dp input row, inside the outer border.
                content.invoke()
            }

            // Drawn after the Column in the same Box, so it lies over the top 48 dp. This gives
            // the input row its own rounded outline inside the outer border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .border(
                        width = 1.dp,
                        color = AppColors.borderColor(),
                        shape = RoundedCornerShape(10.dp)
                    )
            )
        }
    }
}
