/*
 * One lazily made instance reads and deletes the drafts through the DAO of the shared database.
 */
package draft

import app.database.CoreAppDatabaseProvider
import app.publish.db.PublishConfigDao
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB

/** The publish drafts kept in the local database, newest first. */
class PublishDraftRepository private constructor() {

    fun getDraftList(userId: String?): List<CorePostPublishConfigDB> = dao().findByUserId(userId)

    fun delete(configDB: CorePostPublishConfigDB) = dao().delete(configDB)

    companion object {
        private val repository by lazy { PublishDraftRepository() }

        fun getInstance() = repository

        // The DAO is fetched from the database provider on each call rather than held.
        fun dao(): PublishConfigDao = CoreAppDatabaseProvider.getDatabase().publishConfigDao()
    }
}
