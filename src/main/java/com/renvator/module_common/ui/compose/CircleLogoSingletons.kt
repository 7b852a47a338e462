package com.renvator.module_common.ui.compose

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Long-lived singletons for the Coil subcomposition slot used in CircleLogo.kt.
 */
object CircleLogoSingletons {

  /**
   * Subcompose slot that renders Coil's default image content; the [state]
   * parameter is unused.
   */
  val circleLogoLambda: @Composable SubcomposeAsyncImageScope.(
    AsyncImagePainter.State.Success,
  ) -> Unit = { state -> circleLogoContent(state) }

  /**
   * Private so the lambda above is the only way in; it never reads its parameter.
   */
  @Composable
  private fun SubcomposeAsyncImageScope.circleLogoContent(
    state: AsyncImagePainter.State.Success,
  ) {
    // Draws the painter, alignment and content scale held by the enclosing SubcomposeAsyncImage
    // scope.
    SubcomposeAsyncImageContent()
  }
}
