package com.renvator.module_common.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Long-lived singletons for the empty default slot bodies used in
 * CommonCircleItem.kt, so the same lambda instances are reused on every
 * recomposition.
 */
object CommonCircleItemSingletons {

  /**
   * Empty default row slot.
   */
  @JvmField
  val rowItemLambdaA: @Composable RowScope.() -> Unit = { rowItemContentA() }

  /**
   * Emits nothing, so this default adds no children to the row.
   */
  @Composable
  private fun RowScope.rowItemContentA() {
  }

  /**
   * Second empty default row slot.
   */
  @JvmField
  val rowItemLambdaB: @Composable RowScope.() -> Unit = { rowItemContentB() }

  /**
   * Kept as a separate instance from rowItemLambdaA; both emit nothing.
   */
  @Composable
  private fun RowScope.rowItemContentB() {
  }

  /**
   * Empty default column slot.
   */
  @JvmField
  val columnItemLambda: @Composable ColumnScope.() -> Unit = { columnItemContent() }

  /**
   * Emits nothing, so an unset column slot adds no children.
   */
  @Composable
  private fun ColumnScope.columnItemContent() {
  }
}
