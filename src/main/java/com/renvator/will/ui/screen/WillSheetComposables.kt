package com.renvator.will.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Item content lambdas for the lazy list in the will sheet content.
 */
internal object WillSheetComposables {

  /**
   * Held as single vals, so the list gets the same lambda instances on every recomposition.
   */
  val firstLeadingItem: @Composable LazyItemScope.() -> Unit = {
    LeadingSheetItem()
  }

  val firstFollowingItem: @Composable LazyItemScope.() -> Unit = {
    FollowingSheetItem()
  }

  val secondLeadingItem: @Composable LazyItemScope.() -> Unit = {
    LeadingSheetItem()
  }

  val secondFollowingItem: @Composable LazyItemScope.() -> Unit = {
    FollowingSheetItem()
  }
}
