/*
 * Provides a school picker: a text input whose typed text both runs a search in the view model and
 * is passed to the caller, with a dropdown list of matching schools below it. The outer composable
 * reads the result, loading state and paging flag from the view model and hands them to the inner
 * composable, which holds only local UI state. Picking a school collapses the list, clears focus,
 * reports the school to the caller and puts its name in the input.
 */
package app.auth.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.post.data.response.SquareSearchInfoResponse
import app.ui.state.UiState
import com.renvator.auth.vm.SchoolSearchViewModel
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.ui.compose.SuggestionInputLayout

@Composable
fun SchoolSearchComponent(
    modifier: Modifier = Modifier,
    model: SchoolSearchViewModel = viewModel(),
    label: String? = null,
    initialSearchQuery: String? = null,
    placeholder: String = "请填写你现在就读的学校",
    onQueryChange: (String) -> Unit = {},
    onSchoolSelected: (String, String) -> Unit = { _, _ -> },
) {
    val searchAndForwardQuery = remember(model, onQueryChange) { { q: String -> model.search(q); onQueryChange(q) } }
    // Only a Success state yields rows; loading, error or any other state gives an empty list.
    val list = (model.getResult() as? UiState.Success<SquareSearchInfoResponse<CoreSearchResponse>>)?.result?.pageResult?.list ?: listOf()
    val isLoading = model.isLoading()
    val hasMore = model.getHasMore()
    // Asks the view model for the next page of the current search rather than starting a new
    // query.
    val onRefresh = remember(model) { { model.search(isLoadMore = true) } }
    SchoolSearchComponentInner(
        modifier = modifier,
        label = label,
        initialSearchQuery = initialSearchQuery,
        placeholder = placeholder,
        onQueryChange = searchAndForwardQuery,
        onSchoolSelected = onSchoolSelected,
        list = list,
        isLoading = isLoading,
        hasMore = hasMore,
        onRefresh = onRefresh,
    )
}

@Composable
fun SchoolSearchComponentInner(
    modifier: Modifier = Modifier,
    label: String? = null,
    initialSearchQuery: String? = null,
    placeholder: String = "请填写你现在就读的学校",
    onQueryChange: (String) -> Unit = {},
    onSchoolSelected: (String, String) -> Unit = { _, _ -> },
    list: List<CoreSearchResponse> = listOf(),
    isLoading: Boolean = false,
    hasMore: Boolean = false,
    onRefresh: () -> Unit,
) {
    // Holds the typed text, which drives the list's filtering and expansion, separately from what
    // the input displays.
    val searchText = remember { mutableStateOf("") }
    val expanded = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val selectedSchool = remember { mutableStateOf(initialSearchQuery) }
    // The input shows the last picked school's name, not the typed text; it starts as the caller's
    // school name.
    val value = selectedSchool.value
    // The list opens only for non-blank text, so typing "  " closes it while still sending the
    // text to the search.
    val onValueChange = remember(onQueryChange) {
        { text: String ->
            searchText.value = text; expanded.value = !searchText.value.isBlank(); onQueryChange(text)
        }
    }
    SuggestionInputLayout(
        modifier,
        label,
        placeholder,
        value,
        onValueChange,
    ) {
        // Each search result must carry communityInfo. On a pick, the shown name falls back to
        // englishName when circleName is blank, e.g. "" and "X" gives "X", and is empty when
        // circleName is null. The name is stored after the caller is notified.
        SchoolList(
            searchText.value,
            list.map { it.communityInfo!! },
            remember(focusManager, onSchoolSelected) {
                { circle: Circle ->
                    expanded.value = false; focusManager.clearFocus(true); val name =
                    circle.circleName?.ifBlank { circle.englishName } ?: ""; onSchoolSelected(circle.bizId ?: "", circle.name); selectedSchool.value =
                    name
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(horizontal = 12.dp),
            expanded = expanded.value,
            isLoading = isLoading,
            onRefresh = onRefresh,
            hasMore = hasMore,
        )
    }
}
