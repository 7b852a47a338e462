/*
 * Holds ready-made composable lambdas that draw SearchScreen in fixed states, for use wherever a
 * parameterless @Composable () -> Unit is needed. Each screen lambda passes a constant query and
 * one SearchBarVariant: the default, loading, a results variant with one item from
 * previewSchoolItem(), or a results variant with an empty list. Every screen lambda keeps history
 * hidden and the valid school name set empty. Every callback, including onQueryChange and the
 * two-argument onHierarchicalSearch, is a no-op. A separate lambda draws the close icon at 14 dp
 * in a fixed grey tint. The lambdas share no state, so they can be invoked in any order.
 */
package com.renvator.school.ui.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Because these are vals on an object, each lambda instance is created once, when the object is
 * first accessed, and every read returns that same instance. The arguments inside a lambda body,
 * such as the ResultsVariant list built by listOf(previewSchoolItem()), are still rebuilt each
 * time the lambda is invoked.
 */
object SearchScreenComposables {

    // Search screen with an empty query and the default state
    val emptyQueryLambda: @Composable () -> Unit = {
        SearchScreen(
            query = "",
            onQueryChange = {},
            searchBarVariant = SearchBarVariant.DefaultVariant,
            showHistory = false,
            validSchoolNames = emptySet(),
            onSearchFocused = {},
            onSearchCleared = {},
            onSearchSubmitted = {},
            onDismiss = {},
            onSearchRetry = {},
            onHideResults = {},
            onShowResults = {},
            onHierarchicalSearch = { _, _ -> },
            onResultSelected = {}
        )
    }

    // Search screen with a query while results are pending
    val shanghaiSearchLambda: @Composable () -> Unit = {
        SearchScreen(
            query = "上海",
            onQueryChange = {},
            searchBarVariant = SearchBarVariant.LoadingVariant,
            showHistory = false,
            validSchoolNames = emptySet(),
            onSearchFocused = {},
            onSearchCleared = {},
            onSearchSubmitted = {},
            onDismiss = {},
            onSearchRetry = {},
            onHideResults = {},
            onShowResults = {},
            onHierarchicalSearch = { _, _ -> },
            onResultSelected = {}
        )
    }

    // Search screen showing a single result
    val shanghaiResultsLambda: @Composable () -> Unit = {
        SearchScreen(
            query = "上海",
            onQueryChange = {},
            searchBarVariant = SearchBarVariant.ResultsVariant(listOf(previewSchoolItem()), false, null),
            showHistory = false,
            validSchoolNames = emptySet(),
            onSearchFocused = {},
            onSearchCleared = {},
            onSearchSubmitted = {},
            onDismiss = {},
            onSearchRetry = {},
            onHideResults = {},
            onShowResults = {},
            onHierarchicalSearch = { _, _ -> },
            onResultSelected = {}
        )
    }

    // Search screen with a query that matches no school
    val missingSchoolLambda: @Composable () -> Unit = {
        SearchScreen(
            query = "不存在学校",
            onQueryChange = {},
            searchBarVariant = SearchBarVariant.ResultsVariant(emptyList(), false, null),
            showHistory = false,
            validSchoolNames = emptySet(),
            onSearchFocused = {},
            onSearchCleared = {},
            onSearchSubmitted = {},
            onDismiss = {},
            onSearchRetry = {},
            onHideResults = {},
            onShowResults = {},
            onHierarchicalSearch = { _, _ -> },
            onResultSelected = {}
        )
    }

    // Icon of the button that clears the search field
    val clearIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "清空",
            modifier = Modifier.size(14.dp),
            tint = Color(0xFF999999)
        )
    }
}
