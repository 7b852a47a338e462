/*
 * Renders a school intro card with up to three optional parts: a student count and city row, one
 * row per campus address, and a Hurun and Forbes ranking row. Blank strings count as missing, and
 * a part with no values is skipped. A divider goes in only when something has already been drawn
 * above it. Tapping an address row passes that campus's address to onCampusSelected.
 */
package app.admission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.school.model.SchoolAddress
import app.school.model.SchoolIntroModel
import school.ui.widgets.AddressRow
import school.ui.widgets.SectionTitle
import school.ui.widgets.SectionDivider
import school.ui.widgets.TwoColFieldRow
import school.ui.widgets.WhiteCardSection

/**
 * 简介卡片：在校人数 / 所在城市 + 校区地址列表 + 排名（胡润 / 福布斯），各段均可缺省。
 */
@Composable
fun IntroSection(
    intro: SchoolIntroModel,
    modifier: Modifier = Modifier,
    onCampusSelected: (address: String) -> Unit = {},
) {
    WhiteCardSection(modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionTitle("简介")

            // 第一段：在校人数与所在城市（两列）。两处任一有值才出这行。
            val count = intro.studentCount?.takeIf { it.isNotBlank() }
            val city = intro.city?.takeIf { it.isNotBlank() }
            // This flag is reused below to decide whether the address and ranking parts need a
            // leading divider.
            val hasCountOrCity = count != null || city != null
            if (hasCountOrCity) TwoColFieldRow("在校人数", count, "所在城市", city)

            // 第二段：地址列表（每个校区一行，点击时回传该校区地址）。前面已有内容时先补一条分割线；
            // 只有一个校区时不显示校区名。
            val singleCampus = intro.addresses.size <= 1
            intro.addresses.forEachIndexed { index, campus ->
                if (index > 0 || hasCountOrCity) SectionDivider(Modifier.padding(vertical = 8.dp))
                AddressRow(
                    campusName = if (singleCampus) "" else campus.campusName,
                    address = campus.address,
                    onClick = remember(onCampusSelected, campus) {
                        { onCampusSelected(campus.address) }
                    },
                )
            }

            // 第三段：排名（胡润 / 福布斯，可选；全缺则整行不出现）。
            val hurun = intro.rankingHurun?.takeIf { it.isNotBlank() }
            val forbes = intro.rankingForbes?.takeIf { it.isNotBlank() }
            if (hurun != null || forbes != null) {
                // This checks whether anything was drawn above. If not, the ranking row opens the
                // card with no divider.
                if (hasCountOrCity || intro.addresses.isNotEmpty()) {
                    SectionDivider(Modifier.padding(vertical = 8.dp))
                }
                TwoColFieldRow("胡润最新排名", hurun, "福布斯最新排名", forbes)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun IntroSectionPreview() {
    IntroSection(
        intro = SchoolIntroModel(
            studentCount = "2400 人",
            city = "北京",
            addresses = listOf(
                SchoolAddress(campusName = "本部校区", address = "朝阳区 xxx 路 1 号"),
                SchoolAddress(campusName = "国际部", address = "海淀区 xxx 路 88 号"),
            ),
            rankingHurun = "No.4",
            rankingForbes = "No.1",
        ),
    )
}

@Preview(showBackground = true)
@Composable
fun IntroSectionMinimalPreview() {
    // With only a student count, just the first row appears, with no dividers.
    IntroSection(intro = SchoolIntroModel(studentCount = "800 人"))
}
