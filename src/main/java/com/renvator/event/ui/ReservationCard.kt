/*
 * Draws a reservation as a ticket-shaped card, laying out only the strings it is given, with no
 * state or callbacks. The file also defines composable lambdas for a back arrow, a WeChat share
 * icon, a generic share icon and a save-to-album label.
 */
package com.renvator.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.renvator.event.R
import ui.theme.AppColors

/** The reservation as a ticket: cover, title, session date and who signed up with which phone. */
@Composable
fun reservationCard(
    title: String,
    coverImage: String?,
    sessionDate: String,
    sessionExtra: String,
    phone: String,
    childName: String
) {
    // TicketShape clips the whole card, so the white background follows the ticket outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(TicketShape())
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The cover keeps a 16:9 frame and is cropped to fill it, whatever the image's own
        // proportions.
        AsyncImage(
            model = coverImage,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp))
        )
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary())
        Text(sessionDate, fontSize = 22.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary())
        // The extra session line is skipped when blank, e.g. "" or "  ".
        if (sessionExtra.isNotBlank()) Text(sessionExtra, fontSize = 13.sp, color = AppColors.textSecondary())
        Text("报名人：$childName", fontSize = 14.sp, color = AppColors.textSecondary())
        Text("手机号：$phone", fontSize = 14.sp, color = AppColors.textSecondary())
    }
}

/**
 * Each lambda is built once at file level, so callers pass the same instance on every composition.
 */
internal val backIconLambda: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.Black)
}

/**
 * Color.Unspecified keeps the drawable's own colours instead of tinting it.
 */
internal val weChatShareIconLambda: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.share_ic_wechat), contentDescription = "微信", tint = Color.Unspecified)
}

internal val shareIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Share, contentDescription = "分享", tint = Color.Black)
}

/**
 * Typed as a RowScope lambda, so it fits a Button's content slot.
 */
internal val saveToAlbumButtonLambda: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text(text = "保存到相册", fontSize = 16.sp, color = AppColors.textColor())
}
