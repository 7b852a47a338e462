/*
 * Preview-only composables that render EventCircleWikiCard with hard-coded Circle data and
 * WikiField lists, using no-op click lambdas so the card can be inspected in the IDE without real
 * data or navigation.
 */
package com.renvator.event.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.renvator.event.data.WikiField
import com.renvator.module_common.data.response.Circle

/**
 * The sample passes three WikiField entries, a fansCount already formatted with a "w" suffix and
 * actionStatus "0".
 */
@Preview
@Composable
internal fun ShanghaiWikiCard() {
    EventCircleWikiCard(
        circle = Circle(
            circleId = "1",
            type = "0",
            circleName = "上海某某国际学校",
            fansCount = "1.2w",
            circleMateCount = "356",
            actionStatus = "0"
        ),
        listOf(
            WikiField("studentCount", "在校人数", "1200"),
            WikiField("tuition", "学费", "25万/年"),
            WikiField("enrollment", "最新招生计划", "120")
        ),
        onCircleClick = { },
        onWikiClick = { },
        onFollowClick = { }
    )
}

/**
 * Differs from the first preview in actionStatus "1", a plain numeric fansCount and only two
 * WikiField entries, so both variants can be compared side by side.
 */
@Preview
@Composable
internal fun BeijingWikiCard() {
    EventCircleWikiCard(
        circle = Circle(
            circleId = "2",
            type = "0",
            circleName = "北京某某双语学校",
            fansCount = "880",
            circleMateCount = "92",
            actionStatus = "1"
        ),
        listOf(
            WikiField("studentCount", "在校人数", "800"),
            WikiField("tuition", "学费", "18万/年")
        ),
        onCircleClick = { },
        onWikiClick = { },
        onFollowClick = { }
    )
}
