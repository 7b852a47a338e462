package app.ext

import app.model.BasePageListUiState
import com.renvator.module_common.data.response.BasePageResponse

fun <T> BasePageResponse<T>?.toPageResult(): BasePageListUiState<T> =
    BasePageListUiState(items = this?.list ?: emptyList(), hasMore = this?.hasMore ?: false, pageToken = this?.pageToken)

/** An omitted or null list becomes an empty list. */
fun <T> fromList(list: List<T>? = null): BasePageListUiState<T> = BasePageListUiState(items = list ?: emptyList())
