/*
 * A Room open-helper delegate for BatchUploadDatabase. RoomOpenHelper calls createAllTables for a
 * new file, dropAllTables when it rebuilds the schema, and onOpen each time the database opens,
 * which passes the database to the tracker callback.
 */
package storage;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.function.Consumer;

/**
 * Creates and opens BatchUploadDatabase's schema, version 1: the table batch_upload_tasks and Room's
 * master table with the schema's identity hash. On open it starts the database's change tracking
 * ([initInvalidationTracker], which only the database itself may call), so its Flows update.
 */
public final class DatabaseOpenDelegate extends RoomOpenHelper.Delegate {
  private final Consumer<SupportSQLiteDatabase> initInvalidationTracker;

  public DatabaseOpenDelegate(Consumer<SupportSQLiteDatabase> initInvalidationTracker) {
    // Version 1 must match @Database(version = 1), because RoomOpenHelper compares the two to
    // decide on upgrades.
    super(1);
    this.initInvalidationTracker = initInvalidationTracker;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    // Each column mirrors a BatchTaskEntity field: Booleans and Ints are INTEGER and Strings are
    // TEXT. Only errorMessage, the one nullable field, may be NULL, and taskId is the key.
    db.execSQL("CREATE TABLE IF NOT EXISTS `batch_upload_tasks` (`taskId` TEXT NOT NULL, `id` INTEGER NOT NULL, "
        + "`subjectId` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `coverUri` TEXT NOT NULL, "
        + "`coverUrl` TEXT NOT NULL, `videoTasksJson` TEXT NOT NULL, `currentStep` TEXT NOT NULL, "
        + "`isCompleted` INTEGER NOT NULL, `isFailed` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `errorMessage` TEXT, "
        + "`totalFiles` INTEGER NOT NULL, `completedFiles` INTEGER NOT NULL, `failedFiles` INTEGER NOT NULL, "
        + "`createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps one row under its fixed id, so on later opens Room can compare the
    // stored hash with its own.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f117a6d81f5392ceb1e53cd52c0d3dce')");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    // Only the entity table is dropped, and room_master_table stays in place.
    db.execSQL("DROP TABLE IF EXISTS `batch_upload_tasks`");
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    initInvalidationTracker.accept(db);
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
