/*
 * Lazily builds one Room database from the application context and returns that same instance on
 * every later call.
 */
package app.database

import androidx.room.Room
import com.renvator.module_common.util.AppContextHolder

object CoreAppDatabaseProvider {
    @Volatile
    private var database: CoreAppDatabase? = null

    fun getDatabase(): CoreAppDatabase {
        // The second null check inside the lock stops two racing threads from each building a
        // database.
        return database ?: synchronized(this) {
            database ?: Room.databaseBuilder(
                AppContextHolder.getApplication(),
                CoreAppDatabase::class.java,
                "bujuan_db"
            )
                .allowMainThreadQueries()
                .build()
                .also { database = it }
        }
    }
}
