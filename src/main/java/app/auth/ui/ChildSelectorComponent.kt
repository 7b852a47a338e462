/*
 * Renders a child-name text field whose dropdown lists existing child relations. While the user
 * types, it also shows a top row that carries the typed name and has no relation id, for creating
 * a new profile. The public composable only renames parameters and hands them to the internal
 * content. The content keeps the typed text, the chosen name, the list shown and the open flag as
 * remembered state. Each keystroke rewrites the list through prependInputChild and then recomputes
 * the open flag. Tapping a row collapses the list, clears focus and reports the relation id and
 * name.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.ui.compose.SuggestionInputLayout
import ui.theme.AppColors
import ui.theme.AppTheme

/**
 * 孩子姓名选择输入框，继承通用输入布局能力，补齐下拉孩子档案列表渲染。
 */
@Composable
fun ChildSelectorComponent(
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String = "请填写你的孩子姓名",
    selectedName: String? = null,
    onNameChange: (String) -> Unit = { _ -> },
    onRelationSelect: (relationId: String?, userName: String) -> Unit = { _, _ -> },
    children: List<UserRelationsResponse> = emptyList(),
) {
    // Pass-through only: selectedName becomes the content's initial name.
    ChildSelectorContent(
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        initialName = selectedName,
        onInputChange = onNameChange,
        onChildSelect = onRelationSelect,
        children = children,
    )
}

@Composable
internal fun ChildSelectorContent(
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String = "请填写你的孩子姓名",
    initialName: String? = null,
    onInputChange: (String) -> Unit = { _ -> },
    onChildSelect: (relationId: String?, userName: String) -> Unit = { _, _ -> },
    children: List<UserRelationsResponse> = emptyList(),
) {
    val inputText = remember { mutableStateOf("") }
    // Remembered without a key, so a later change to initialName from the caller does not replace
    // the name already held here.
    val selectedName = remember { mutableStateOf(initialName) }
    val focusManager = LocalFocusManager.current
    // Keyed on children, so a new list from the caller replaces the edited list and drops any
    // typed row.
    val childrenState = remember(children) { mutableStateOf(children) }
    // Computed once on first composition; after that, only input, focus changes and row clicks
    // change it.
    val expanded = remember {
        mutableStateOf(childrenState.value.isNotEmpty())
    }

    // The open flag is recomputed after the list is rewritten. Typing into an empty list therefore
    // opens it with just the typed row, and clearing the text when no relations remain closes it.
    SuggestionInputLayout(
        modifier = modifier,
        text = label,
        hint = placeholder,
        newText = selectedName.value,
        onValueChange = { input ->
            inputText.value = input
            childrenState.value = childrenState.value.prependInputChild(inputText.value)
            expanded.value = childrenState.value.isNotEmpty()
            onInputChange(input)
        },
        onFocusListener = { active ->
            expanded.value = active && childrenState.value.isNotEmpty()
        },
        content = {
            if (expanded.value) {
                // The 147dp cap fits three rows: each row is 48dp of content plus a 1dp divider,
                // and 3 × 49 = 147.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 147.dp),
                ) {
                    items(
                        items = childrenState.value,
                        contentType = { response ->
                            when (response.relationId) {
                                // Separate content types let the list reuse a composed row only
                                // for the same kind, either the typed row or a saved relation.
                                null -> "editing"
                                else -> "selectable"
                            }
                        },
                    ) { response ->
                        ChildItem(
                            response = response,
                            onChildClick = { relationId, userName ->
                                selectedName.value = userName
                                focusManager.clearFocus()
                                expanded.value = false
                                onChildSelect(relationId, userName ?: "")
                            },
                        )
                    }
                }
            }
        },
    )
}

/**
 * 孩子档案列表项，支持“选中档案”与“新建档案”两种交互语义。
 */
@Composable
private fun ChildItem(
    response: UserRelationsResponse,
    onChildClick: (relationId: String?, userName: String?) -> Unit = { _, _ -> },
) {
    // The whole item, padding included, is the tap target. The name may be null here; the caller
    // maps it to an empty string before reporting it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clickable {
                onChildClick(response.relationId, response.userName)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = response.userName ?: "",
                color = AppColors.textPrimary, // 主要信息
                fontSize = 16.sp,
            )

            // Only rows without a relation id get the create label, which weight(1f) pushes to the
            // right edge.
            if (response.relationId == null) {
                Text(
                    text = "创建孩子档案",
                    color = Color(0xFFD4A600),
                    fontSize = 15.sp,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                )
            }
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFF2F2F2), // 分隔
        )
    }
}

/**
 * Keeps at most one typed row, at index 0, and looks only at the first item to find it. Example:
 * [B(id 2)] with "Li" gives [null "Li", B]; "Lin" then copies that first row into [null "Lin", B];
 * blank text drops it, giving [B] again.
 */
private fun List<UserRelationsResponse>.prependInputChild(inputText: String): List<UserRelationsResponse> {
    val firstItem = firstOrNull()
    // Also true for an empty list, since firstItem is then null. Blank input then drops nothing,
    // and non-blank input falls through to the prepend branch because firstItem is null.
    val hasPlaceholder = firstItem?.relationId == null

    return if (inputText.isBlank()) {
        if (hasPlaceholder) drop(1) else this
    } else if (hasPlaceholder && firstItem != null) {
        listOf(firstItem.copy(userName = inputText)) + drop(1)
    } else {
        listOf(UserRelationsResponse(relationId = null, userName = inputText)) + this
    }
}

/**
 * Seeds the list with a typed row already on top, so both row kinds render and the first row shows
 * the create label.
 */
@Preview(showBackground = true, widthDp = 430, heightDp = 320)
@Composable
private fun ChildSelectorPreview() {
    AppTheme {
        ChildSelectorContent(
            children = listOf(
                UserRelationsResponse(relationId = null, userName = "张三"),
                UserRelationsResponse(userName = "张三", relationId = "2"),
            ),
        )
    }
}
