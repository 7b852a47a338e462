package com.renvator.event.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.renvator.event.data.WikiField
import com.renvator.module_common.data.response.Circle

/**
 * Preview with getFollowStatus "0" and three wiki fields; all counts are sample strings, not
 * numbers.
 */
@Preview
@Composable
private fun ShanghaiWikiCard() {
    EventCircleWikiCard(
        circle = Circle(
            id = "1",
            type = "0",
            name = "上海某某国际学校",
            joinCount = "1.2w",
            isFollow = "356",
            getFollowStatus = "0"
        ),
        listOf(
            WikiField("studentCount", "在校人数", "1200"),
            WikiField("tuition", "学费", "25万/年"),
            WikiField("enrollment", "最新招生计划", "120")
        ),
        onCallClick = { },
        onInfoClick = { },
        onFollowClick = { }
    )
}

/**
 * Same card with getFollowStatus "1" and only two fields, showing a shorter list.
 */
@Preview
@Composable
private fun BeijingWikiCard() {
    EventCircleWikiCard(
        circle = Circle(
            id = "2",
            type = "0",
            name = "北京某某双语学校",
            joinCount = "880",
            isFollow = "92",
            getFollowStatus = "1"
        ),
        listOf(
            WikiField("studentCount", "在校人数", "800"),
            WikiField("tuition", "学费", "18万/年")
        ),
        onCallClick = { },
        onInfoClick = { },
        onFollowClick = { }
    )
}
