/*
 * Draws a user's avatar as a fixed-size light-gray circle that loads the user's profile picture
 * from a URL, or shows the default avatar drawable when there is no picture or the account is
 * deactivated. When a user is given, a tap opens that user's profile from the top activity by
 * default. Callers can pass their own onClick, or null to leave the avatar without a click
 * handler.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.compose.clickable
import app.profile.UserNavigator
import res.R
import app.view.ext.hasText
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.isDeactivated
import com.renvator.module_common.data.response.profilePic
import com.renvator.module_common.manager.AppLifecycle

/**
 * The thumbnail flag is used twice: it picks which picture URL to load, and it is passed on to the
 * profile screen opened by the default click.
 */
@Composable
fun Avatar(
    response: OtherUserInfoResponse?,
    thumbnail: Boolean = false,
    size: Dp = 48.dp,
    // Without a user there is nothing to open, so the avatar is not clickable by default
    onClick: (() -> Unit)? = if (response == null) null else {
        {
            UserNavigator.openUserProfile(
                AppLifecycle.topActivity,
                response,
                thumbnail
            )
        }
    }
) {
    // Clip comes before background so the gray fill stays inside the circle. The click modifier is
    // added only when onClick is non-null.
    val modifier = Modifier
        .size(size)
        .clip(CircleShape)
        .background(Color.LightGray)
        .then(
            if (onClick != null) Modifier.clickable { onClick() } else Modifier
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A deactivated account gets an empty URL so it falls into the default-avatar branch even
        // if a picture is still set.
        val locUrl = if (response.isDeactivated) "" else response.profilePic(thumbnail)
        if (locUrl.hasText()) {
            // Placeholder and error use the same default drawable, so a slow or failed load looks
            // the same as having no picture.
            AsyncImage(
                model = locUrl,
                contentDescription = "Avatar",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.ic_default_avatar),
                error = painterResource(R.drawable.ic_default_avatar),
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_default_avatar),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
