/*
 * Stores composable previews of the school detail screen as lambda values, each of which only
 * calls one of this object's composable functions. Those functions draw the detail content from
 * preview data, a loading or error state behind the detail top bar, or single list entries. The
 * lambdas with a LazyItemScope receiver can only be invoked inside a lazy list item block.
 */
package com.renvator.school.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.admission.RecommendHeader
import app.ui.state.UiState
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.school.data.vm.RecommendPageState

object SchoolDetailScreenLambdas {
    /**
     * Each val holds one lambda instance, so callers that pass these lambdas get the same object
     * every time.
     */
    val screenPreviewLambda: @Composable () -> Unit = {
        screenPreview()
    }

    val buttonBoxLambda: @Composable () -> Unit = {
        buttonBox()
    }

    val titleBoxLambda: @Composable () -> Unit = {
        titleBox()
    }

    /**
     * itemButton and listItem draw the same selectable item, and itemSpacer and listSpacer draw
     * the same header.
     */
    val itemButtonLambda: @Composable LazyItemScope.() -> Unit = {
        itemButton()
    }

    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        itemSpacer()
    }

    val listItemLambda: @Composable LazyItemScope.() -> Unit = {
        listItem()
    }

    val listSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        listSpacer()
    }

    @Composable
    fun screenPreview() {
        // Supplies preview school data and a default RecommendPageState, so the content shows
        // without any view model.
        SearchBarVariant.SchoolDetailContent(
            school = SearchBarVariant.previewSchool(),
            uiState = RecommendPageState(),
        )
    }

    @Composable
    fun buttonBox() {
        // Box draws children in order, so the top bar is drawn over the loading indicator and
        // pinned to the top center.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(SchoolColors.bgWhite),
            contentAlignment = Alignment.TopStart,
        ) {
            // Shows the Loading2 state while the top bar keeps its default title.
            LoadingComponent(loadingState = UiState.Loading2)
            // Title left at its default value
            SearchBarVariant.DetailTopBar(
                onTitleClick = {},
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }

    @Composable
    fun titleBox() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(SchoolColors.bgWhite),
            contentAlignment = Alignment.TopStart,
        ) {
            // Error state with the retry button shown; its retry callback does nothing here.
            LoadingComponent(
                loadingState = UiState.Error("网络异常，请稍后再试"),
                showRetry = true,
                onRetry = {},
            )
            SearchBarVariant.DetailTopBar(
                title = "示例国际学校",
                onTitleClick = {},
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }

    @Composable
    fun LazyItemScope.listItem() {
        // Empty selection callback, so tapping the item changes nothing.
        SearchBarVariant.SelectableItem(
            onSelect = {}
        )
    }

    @Composable
    fun LazyItemScope.listSpacer() {
        // RecommendHeader is drawn with all of its default arguments.
        RecommendHeader(
        )
    }

    @Composable
    fun LazyItemScope.itemButton() {
        SearchBarVariant.SelectableItem(
            onSelect = {}
        )
    }

    @Composable
    fun LazyItemScope.itemSpacer() {
        RecommendHeader(
        )
    }
}
