/*
 * Runs the draft DAO against an in-memory Room database. It stores three drafts for two users,
 * then checks reads, a search, an update and a delete in one sequence; each later check depends on
 * the steps before it.
 */
package app.publish.db

import androidx.room.Room
import app.database.CoreAppDatabase
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.db.model.post.VotePublishInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The draft box's queries (a user's drafts newest first, keyword search) and deleting a draft. */
@RunWith(RobolectricTestRunner::class)
class DraftsDaoTest {
    /**
     * Main-thread queries are allowed so the test can call the DAO directly. JUnit makes a new
     * instance for each test, so each test gets a fresh database.
     */
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CoreAppDatabase::class.java)
        .allowMainThreadQueries().build().publishConfigDao()

    @Test
    fun drafts_comeNewestFirst_matchByKeyword_andADeletedOneIsGone() {
        val old = CorePostPublishConfigDB(userId = "u1", title = "开放日", publishRecordTime = 1L,
            voteInfo = VotePublishInfo("选哪所", mutableListOf("甲", "乙")))
        // insert returns the new row id, which is written back so that the later lookups, copy and
        // delete refer to the stored row.
        old.id = dao.insert(old)
        val new = CorePostPublishConfigDB(userId = "u1", originalContent = "家长会见闻", publishRecordTime = 2L)
        new.id = dao.insert(new)
        // u2's draft has the newest time and the same title, so it shows that lists and searches
        // stay within one user.
        dao.insert(CorePostPublishConfigDB(userId = "u2", title = "开放日", publishRecordTime = 3L))

        // publishRecordTime 2 sorts before 1, so the newest draft comes first.
        assertEquals(listOf(new.id, old.id), dao.findByUserId("u1").map { it.id })
        // The vote options come back from storage as the same list.
        assertEquals(listOf("甲", "乙"), dao.findById(old.id)?.voteInfo?.options)
        // The keyword matches originalContent as well as title.
        assertEquals(listOf(new.id), dao.searchByKeyword("u1", "家长").map { it.id })

        dao.update(old.copy(title = "校园开放日"))
        assertEquals(listOf(old.id), dao.searchByKeyword("u1", "校园").map { it.id })

        dao.delete(new)
        assertNull(dao.findById(new.id))
        assertEquals(listOf(old.id), dao.findByUserId("u1").map { it.id })
    }
}
