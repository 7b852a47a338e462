package app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.publish.db.PublishConfigDao
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB

/** The app's local database: the publish drafts. CoreAppDatabase_Impl is Room's implementation. */
@Database(entities = [CorePostPublishConfigDB::class], version = 1, exportSchema = false)
abstract class CoreAppDatabase : RoomDatabase() {
    abstract fun publishConfigDao(): PublishConfigDao
}
