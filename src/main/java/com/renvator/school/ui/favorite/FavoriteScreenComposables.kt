/*
 * Supplies the small composable pieces a favorites screen plugs into its slots: a title text, a
 * back-arrow icon and a centered end-of-list footer. Each piece is held in a stored lambda value,
 * so every read returns the same instance and callers can pass it straight into a slot parameter.
 */
package com.renvator.school.ui.favorite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.ResourceIds

internal object FavoriteScreenComposables {

    internal val titleLambda: @Composable () -> Unit = { FavoriteTitle() }

    internal val backIconLambda: @Composable () -> Unit = { BackIcon() }

    /**
     * The LazyItemScope receiver matches the type of a lazy list item's content, so this lambda
     * can be passed as a footer item.
     */
    internal val footerLambda: @Composable LazyItemScope.() -> Unit = { NoMoreFooter() }

    @Composable
    private fun FavoriteTitle() {
        Text(text = "我收藏的百科",
            fontSize = 15.sp,
            color = Color(0xFF252525),
        )
    }

    @Composable
    private fun LazyItemScope.NoMoreFooter() {
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Companion.Center,
        ) {
            Text(text = "没有更多了",
                fontSize = 12.sp,
                color = Color(0xFF999999),
            )
        }
    }

    @Composable
    private fun BackIcon() {
        Icon(painter = painterResource(ResourceIds.DrawableRes.backArrow),
            contentDescription = "返回",
            tint = Color.Unspecified,
        )
    }
}
