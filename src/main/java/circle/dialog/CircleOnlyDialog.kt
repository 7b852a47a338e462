/*
 * Shows a modal bottom sheet that tells the user the content is only for circle members and offers
 * a button to go join. The sheet is composed only while visible is true. Its join action runs
 * onJoinClick and then onDismissRequest. CircleOnlyDialogContent holds the text and button layout
 * and is used both inside the sheet and by the preview.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package circle.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import ui.theme.AppColors

@Composable
fun CircleOnlyDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onJoinClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When visible is false nothing is composed, so the sheet leaves at once rather than animating
    // out, and the caller must set visible back to false after onDismissRequest to hide it.
    if (!visible) return

    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet has no drag handle, and its scrim is scrimBase at 60% alpha.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = AppColors.sheetBackground(),
        scrimColor = AppColors.scrimBase().copy(alpha = 0.6f),
        dragHandle = null
    ) {
        // Joining also closes the sheet
        val onClick = remember(onJoinClick, onDismissRequest) {
            {
                // onJoinClick always runs before onDismissRequest, and remember rebuilds this
                // wrapper only when either lambda changes.
                onJoinClick()
                onDismissRequest()
            }
        }
        // The caller's modifier goes to the content column, not to ModalBottomSheet.
        CircleOnlyDialogContent(
            onClick = onClick,
            modifier = modifier
        )
    }
}

@Composable
fun CircleOnlyDialogContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // There is 24dp between the text block and the button, with 28dp of padding above and 8dp
    // below.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 28.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // There is 8dp between the title and the explanation.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "加入圈子后可查看完整内容",
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.primaryText(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Text(
                text = "圈子内部分内容仅对圈友开放，加入后即可查看和参与讨论。",
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.secondaryText(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }

        // The padding comes before the background, so the pill is inset 40dp from each side. A
        // 999dp corner radius gives fully round ends on a 48dp-high button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
                .background(color = AppColors.buttonBackground(), shape = RoundedCornerShape(999.dp))
                .height(48.dp)
                .clickable(onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "前往加入圈子",
                color = AppColors.primaryText(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The preview renders only the content, with a no-op click, on a dark background and without a
 * sheet.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1E1E1E)
@Composable
fun CircleOnlyDialogPreview() {
    // The content sits at the bottom, 24dp above the edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        CircleOnlyDialogContent(onClick = {})
    }
}
