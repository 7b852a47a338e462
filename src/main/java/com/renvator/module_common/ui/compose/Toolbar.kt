/*
 * Draws a fixed-height header inside one Box, where each child is placed by its own align call, so
 * the back icon, title and trailing button overlap freely rather than flowing in a row. The
 * boolean flags and a null check on trailing decide which pieces appear. The trailing button reads
 * stateEnable, text and click from the Option it is given. No state is held, so each recomposition
 * rebuilds everything from the parameters.
 */
package com.renvator.module_common.ui.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import ui.theme.AppColors

/**
 * Per-screen top toolbar with an optional back icon, a centred [title] and an
 * optional right-aligned [trailing] button. Without [onBack], the back icon
 * finishes the hosting Activity. The trailing button only fires its click
 * while it is enabled.
 */
@Composable
fun TopBar(
  title: String,
  showBackIcon: Boolean = true,
  showTitle: Boolean = true,
  trailing: Option? = null,
  onBack: (() -> Unit)? = null,
) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(54.dp)
      .padding(horizontal = 16.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    // The context is read here, during composition, because the click lambda runs later outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    if (showBackIcon) {
      // Passing null for both interactionSource and indication removes any ripple or pressed
      // feedback from the icon.
      Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = "返回",
        modifier = Modifier
          .align(Alignment.CenterStart)
          .size(20.dp)
          .clickable(interactionSource = null, indication = null) {
            // The fallback casts the context to Activity, so without onBack the header must be
            // hosted in an Activity context, or the cast throws.
            if (onBack != null) {
              onBack()
            } else {
              (context as Activity).finish()
            }
          },
        tint = Color.Black,
      )
    }
    // The title is centred on the whole padded Box, not on the gap between icon and button, so a
    // long title can draw over them.
    if (showTitle) {
      Text(
        text = title,
        modifier = Modifier.align(Alignment.Center),
        color = AppColors.textPrimary,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
      )
    }
    // Because trailing is a read-only parameter, this null check lets it be used as non-null
    // inside the click lambda as well.
    if (trailing != null) {
      // Right-aligned pill button; colours follow its enabled state.
      Box(
        modifier = Modifier
          .align(Alignment.CenterEnd)
          .width(56.dp)
          .height(28.dp)
          .background(
            color = if (trailing.stateEnable) AppColors.buttonBackground else AppColors.buttonDisabledBackground,
            shape = RoundedCornerShape(14.dp),
          )
          .clickable {
            // A disabled button still accepts the press, and this check is what drops it.
            if (trailing.stateEnable) {
              trailing.click()
            }
          },
        contentAlignment = Alignment.Center,
      ) {
        // The label colour switches on the same stateEnable flag as the background, keeping both
        // in step.
        Text(
          text = trailing.text,
          color = if (trailing.stateEnable) AppColors.textPrimary else AppColors.textDisabled,
          fontSize = 15.sp,
        )
      }
    }
  }
}
