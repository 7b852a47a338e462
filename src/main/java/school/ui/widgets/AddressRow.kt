/*
 * Renders a full-width, 48dp-high row with the campus name and address stacked on the left and a
 * 20dp copy icon on the right. The row and the icon each become tappable only when their own
 * callback is supplied.
 */
package school.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import com.renvator.school.R
import com.renvator.school.ui.SchoolColors

/**
 * 校区地址行：显示校区名称与地址，右侧复制图标
 * 点击整行可触发 onClick；校区名称为空白时不显示
 */
@Composable
fun AddressRow(
    campusName: String,
    address: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onCopyClick: (() -> Unit)? = null,
) {
    // Without onClick the caller's modifier is used unchanged, so the row takes no taps.
    val rowModifier = if (onClick != null) modifier.clickable(onClick) else modifier
    // Built from a fresh Modifier rather than the caller's, so the icon stays 20dp whether or not
    // onCopyClick is given.
    val copyModifier = if (onCopyClick != null) Modifier
        .size(20.dp)
        .clickable(onCopyClick) else Modifier.size(20.dp)

    Row(
        modifier = rowModifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width left beside the icon, so long text is cut
        // off with an ellipsis instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A blank name such as "  " hides the title line, leaving only the address centred in
            // the row.
            if (campusName.isNotBlank()) {
                Text(
                    text = campusName,
                    color = SchoolColors.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Text(
                text = address,
                color = SchoolColors.tertiaryText,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_copy),
            contentDescription = "复制地址",
            modifier = copyModifier,
        )
    }
}

/**
 * 预览渲染
 */
@Preview(showBackground = true)
@Composable
fun AddressRowPreview() {
    AddressRow(
        campusName = "本部校区",
        address = "北京市朝阳区xxx路 1 号",
    )
}

/**
 * Passing an empty onClick previews the row in its tappable form.
 */
@Preview(showBackground = true)
@Composable
fun AddressRowTappablePreview() {
    AddressRow(
        campusName = "国际部",
        address = "北京市朝阳区yyy路 2 号",
        onClick = {},
    )
}
