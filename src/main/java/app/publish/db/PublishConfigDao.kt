/*
 * Queries over saved post drafts: lookup by row id or by user, keyword search within one user's
 * drafts, plus insert, update and delete; insert hands back a Long.
 */
package app.publish.db

import com.renvator.module_common.db.model.post.CorePostPublishConfigDB

/** The drafts table's queries; CorePostPublishConfigDao is Room's implementation of it. */
interface PublishConfigDao {
    fun findById(id: Long): CorePostPublishConfigDB?
    fun findByUserId(userId: String?): List<CorePostPublishConfigDB>
    fun delete(configDB: CorePostPublishConfigDB)
    fun insert(configDB: CorePostPublishConfigDB): Long
    fun update(configDB: CorePostPublishConfigDB)
    fun searchByKeyword(userId: String?, keyWord: String?): List<CorePostPublishConfigDB>
}
