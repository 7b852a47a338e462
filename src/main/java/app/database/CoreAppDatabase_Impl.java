/*
 * Builds the Room database that holds publish drafts in a single table, core_post_publish_config.
 * createOpenHelper gives Room a delegate that creates or drops that table and, on each open, keeps
 * the opened database and starts the invalidation tracker, which watches the same table.
 * publishConfigDao lazily builds one CorePostPublishConfigDao that every caller then shares, and
 * clearAllTables deletes the table's rows.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.publish.db.CorePostPublishConfigDao;
import app.publish.db.PublishConfigDao;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Room's implementation of CoreAppDatabase, in the form its processor writes (the build runs no processor). */
public final class CoreAppDatabase_Impl extends CoreAppDatabase {
  /**
   * The create, drop and delete statements and the invalidation tracker all use this one name, so
   * they always act on the same table.
   */
  private static final String TABLE = "core_post_publish_config";

  /**
   * Volatile so that a thread passing the unlocked null check in publishConfigDao sees a fully
   * built DAO.
   */
  private volatile PublishConfigDao _publishConfigDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // visibleConfig, commentConfig, publishConfig, creatorFlag and anonymityFlag are NOT NULL,
        // so storing a draft with any of them null fails; id is assigned by AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `circleInfo` TEXT, `source` TEXT, `syncSource` TEXT, `title` TEXT, `originalContent` TEXT, `originalContentJsonStr` TEXT, `content` TEXT, `resource` TEXT, `site` TEXT, `visibleConfig` TEXT NOT NULL, `permissionUserIds` TEXT, `mentionUserIds` TEXT, `topics` TEXT, `commentConfig` TEXT NOT NULL, `publishConfig` TEXT NOT NULL, `publishTime` TEXT, `creatorFlag` TEXT NOT NULL, `anonymityFlag` TEXT NOT NULL, `voteInfo` TEXT, `categoryId` TEXT, `publishLatitude` REAL, `publishLongitude` REAL, `publishRecordTime` INTEGER)");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database is kept before the tracker is initialised on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Reports the schema as valid without comparing columns, so an existing table is opened as
        // it is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "core_app_database_1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(helper).build());
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLE);
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    db.execSQL("DELETE FROM `" + TABLE + "`");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return Collections.singletonMap(PublishConfigDao.class, CorePostPublishConfigDao.emptyClassList());
  }

  @Override
  public PublishConfigDao publishConfigDao() {
    // Double-checked locking: the lock is taken only while no DAO exists yet, and the second check
    // stops two threads that both saw null from building two DAOs.
    if (_publishConfigDao == null) {
      synchronized (this) {
        if (_publishConfigDao == null) {
          _publishConfigDao = new CorePostPublishConfigDao(this);
        }
      }
    }
    return _publishConfigDao;
  }
}
