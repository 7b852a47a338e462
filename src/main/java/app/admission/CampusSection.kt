/*
 * Renders a school's campus-life details inside a white card: a title, then up to three blocks
 * (boarding and bus row, campus area, hardware facilities), each drawn only when it has non-blank
 * text. CampusSection wraps the private body in the card. A pending flag records whether an
 * earlier block was drawn, so dividers appear only between blocks.
 */
package app.admission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.school.model.SchoolCampusModel
import school.ui.widgets.SectionTitle
import school.ui.widgets.VerticalFieldBlock
import school.ui.widgets.SectionDivider
import school.ui.widgets.TwoColFieldRow
import school.ui.widgets.WhiteCardSection

@Composable
fun CampusSection(
    campus: SchoolCampusModel,
    modifier: Modifier = Modifier,
) {
    WhiteCardSection(modifier = modifier) {
        campusSectionBody(campus)
    }
}

@Composable
private fun campusSectionBody(campus: SchoolCampusModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle("校园生活")

        // Blank strings count as missing, so a whitespace-only value hides its field.
        val dorm = campus.dormitory?.takeIf { it.isNotBlank() }
        val bus = campus.schoolBus?.takeIf { it.isNotBlank() }
        // Starts false so the first block drawn gets no divider above it.
        var pending = false

        // The row shows if either value exists; the missing one is passed as null.
        if (dorm != null || bus != null) {
            TwoColFieldRow(
                "是否寄宿",
                dorm,
                "是否校车",
                bus,
            )
            pending = true
        }

        campus.area?.takeIf { it.isNotBlank() }?.let {
            if (pending) SectionDivider(Modifier.padding(top = 8.dp))
            VerticalFieldBlock(label = "校园面积", value = it)
            pending = true
        }

        // 设施描述为空时，回退为设施列表拼接
        val hardware =
            campus.facilitiesDesc?.takeIf { it.isNotBlank() }
                ?: campus.facilities.joinToString("、").takeIf { it.isNotBlank() }
        // Example: a blank description with facilities ["操场", "礼堂"] yields "操场、礼堂"; an empty list
        // joins to "" and the block is dropped.
        if (hardware != null) {
            if (pending) SectionDivider()
            VerticalFieldBlock(label = "硬件设施", value = hardware)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CampusSectionPreview() {
    CampusSection(
        SchoolCampusModel(
            area = "9113,078 ㎡",
            dormitory = "是",
            schoolBus = "是",
            facilitiesDesc = "游泳池、图书馆、实验室",
            facilities = listOf("游泳池", "图书馆", "实验室"),
        ),
    )
}

/**
 * Only facilities are set, so the row and area are skipped and no divider is drawn.
 */
@Preview(showBackground = true)
@Composable
fun CampusSectionFacilitiesOnlyPreview() {
    CampusSection(
        SchoolCampusModel(
            facilitiesDesc = "操场、礼堂",
            facilities = listOf("操场", "礼堂"),
        ),
    )
}
