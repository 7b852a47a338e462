package school.compare

import com.renvator.event.model.ActivityListItem
import event.EventStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import school.ui.widgets.LabeledValue
import school.ui.widgets.buildFieldCells

class SchoolCompareRulesTest {
    /** A compare-table ranking cell: the first line is the rank, the rest its board only for "No." ranks (S7). */
    @Test
    fun rankingCellSplitsRankAndBoard() {
        assertEquals(RankingDisplay("No.3", "QS World"), parseCompareValue("  No.3 \n\n QS World "))
        assertNull(parseCompareValue("No.3").board)
        assertNull(parseCompareValue("Top 10\nHurun").board)
    }

    /** A detail two-column row drops blank values, so a lone value takes the left column (S3). */
    @Test
    fun twoColumnRowKeepsOnlyFilledCells() {
        assertEquals(listOf(LabeledValue("城市", "上海")), buildFieldCells("人数", "  ", "城市", " 上海 "))
        assertEquals(emptyList<LabeledValue>(), buildFieldCells("人数", null, "城市", ""))
    }

    /** The event list badge follows the server status; anything unknown counts as ended (E1). */
    @Test
    fun eventListStatusMapsToBadgeCode() {
        fun status(s: String?) = ActivityListItem(id = "1", status = s).toEvent().status
        assertEquals(EventStatus.REGISTERING.code, status("SIGNUP_OPEN"))
        assertEquals(EventStatus.REGISTER_PAUSED.code, status("SIGNUP_CLOSED"))
        assertEquals(EventStatus.END.code, status(null))
        assertEquals("", ActivityListItem(id = "1").toEvent().imageUrl)
    }
}
