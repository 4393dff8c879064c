/*
 * Stores batch upload tasks in the SQLite table batch_upload_tasks through Room and reads them
 * back as task entity objects. Every write runs inside its own database transaction using a pooled
 * shared statement, and every read maps cursor rows onto the 18 entity columns in one fixed order.
 * One-shot reads are suspend functions that run once and then free their query. Flow reads re-run
 * the same query whenever Room reports a change to batch_upload_tasks and free their query only
 * when the callable is finalized. Status is held in three flags, and a task counts as pending only
 * while all three are 0.
 */
package app.upload.batchutil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import com.elrolor.parent.upload.database.BatchTaskEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for batch upload tasks, built around one database handle. Each
 * public method either returns a suspend result through a Kotlin Continuation or returns a cold
 * Flow. Writes take a SharedSQLiteStatement from the fields below, bind it, run it in a
 * transaction and hand it back. Reads take a RoomSQLiteQuery from Room's pool and rebuild entities
 * column by column.
 */
public final class BatchTaskDaoImpl implements BatchTaskDao {
   /**
    * Database handle shared by every adapter, statement and query here. Transactions begin and end
    * on it, and Flow observers watch its invalidation tracker.
    */
   private final RoomDatabase __db;
   /**
    * Insert-or-update adapter used by upsert. It tries the INSERT first and falls back to the
    * UPDATE keyed on taskId when the insert hits a uniqueness conflict.
    */
   private final EntityUpsertionAdapter<BatchTaskEntity> __upsertionAdapterOfBatchTaskEntity;
   /**
    * One reusable compiled statement per fixed write query. Each is compiled lazily on first
    * acquire and returned on release, so every use must pair acquire with release in a finally
    * block.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteTask;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfUpdateStep;
   private final SharedSQLiteStatement __preparedStmtOfUpdateCoverUrl;
   private final SharedSQLiteStatement __preparedStmtOfUpdateVideoTasksJson;
   private final SharedSQLiteStatement __preparedStmtOfUpdateCompletedFiles;
   /**
    * Unlike the update-counter statements, this one bumps the counter inside SQL, so it takes no
    * count parameter. Its only parameters are updatedAt and taskId.
    */
   private final SharedSQLiteStatement __preparedStmtOfIncrementCompletedFiles;
   private final SharedSQLiteStatement __preparedStmtOfUpdateFailedFiles;
   private final SharedSQLiteStatement __preparedStmtOfIncrementFailedFiles;
   /**
    * These three statements set all status flags together with a literal currentStep value. A
    * task's status therefore always changes in a single statement.
    */
   private final SharedSQLiteStatement __preparedStmtOfMarkCompleted;
   private final SharedSQLiteStatement __preparedStmtOfMarkFailed;
   private final SharedSQLiteStatement __preparedStmtOfMarkCancelled;
   /**
    * The bulk-delete statements filter on a status flag and/or a timestamp, not on a task id.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteCompleted;
   private final SharedSQLiteStatement __preparedStmtOfDeleteTasksBefore;
   private final SharedSQLiteStatement __preparedStmtOfDeleteOldCompletedTasks;

   /**
    * Builds the adapters and statement wrappers against the given database. The SQL is only
    * supplied through createQuery here and is compiled later, when a statement is first acquired.
    */
   public BatchTaskDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__upsertionAdapterOfBatchTaskEntity = new EntityUpsertionAdapter<BatchTaskEntity>(new EntityInsertionAdapter<BatchTaskEntity>(__db) {
         public String createQuery() {
            // Column order here fixes the bind positions 1 to 18 used in bind below. If a column
            // is added or moved, both the SQL and every bindX index must change together.
            return "INSERT INTO `batch_upload_tasks` (`taskId`,`id`,`subjectId`,`taskType`,`taskName`,`coverUri`,`coverUrl`,`videoTasksJson`,`currentStep`,`isCompleted`,`isFailed`,`isCancelled`,`errorMessage`,`totalFiles`,`completedFiles`,`failedFiles`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Copies one entity into the INSERT parameters. Nullable strings are bound as SQL NULL
         // because bindString does not accept null.
         public void bind(final SupportSQLiteStatement statement, final BatchTaskEntity entity) {
            // taskId can be bound as NULL here. The UPDATE fallback matches on taskId = ?, and a
            // NULL never compares equal in SQL, so a row with a null taskId cannot be updated
            // through upsert.
            if (entity.getTaskId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getTaskId());
            }

            // id, subjectId and taskType are ints widened to long, because SQLite statement
            // binding only offers a long integer setter.
            statement.bindLong(2, (long)entity.getId());
            statement.bindLong(3, (long)entity.getSubjectId());
            statement.bindLong(4, (long)entity.getTaskType());
            if (entity.getTaskName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getTaskName());
            }

            if (entity.getCoverUri() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getCoverUri());
            }

            if (entity.getCoverUrl() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCoverUrl());
            }

            if (entity.getVideoTasksJson() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getVideoTasksJson());
            }

            if (entity.getCurrentStep() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getCurrentStep());
            }

            // Booleans are stored as integers 1 and 0. The readers below treat any nonzero value
            // as true.
            int _tmp = entity.isCompleted() ? 1 : 0;
            statement.bindLong(10, (long)_tmp);
            _tmp = entity.isFailed() ? 1 : 0;
            statement.bindLong(11, (long)_tmp);
            _tmp = entity.isCancelled() ? 1 : 0;
            statement.bindLong(12, (long)_tmp);
            if (entity.getErrorMessage() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getErrorMessage());
            }

            statement.bindLong(14, (long)entity.getTotalFiles());
            statement.bindLong(15, (long)entity.getCompletedFiles());
            statement.bindLong(16, (long)entity.getFailedFiles());
            // createdAt and updatedAt are already longs and are stored as-is. The date-range
            // deletes compare against them, so callers must use one consistent time scale.
            statement.bindLong(17, entity.getCreatedAt());
            statement.bindLong(18, entity.getUpdatedAt());
         }
      }, new EntityDeletionOrUpdateAdapter<BatchTaskEntity>(__db) {
         // UPDATE used as the upsert fallback. It rewrites all 18 columns, including taskId
         // itself, for the row whose taskId matches the 19th parameter.
         public String createQuery() {
            return "UPDATE `batch_upload_tasks` SET `taskId` = ?,`id` = ?,`subjectId` = ?,`taskType` = ?,`taskName` = ?,`coverUri` = ?,`coverUrl` = ?,`videoTasksJson` = ?,`currentStep` = ?,`isCompleted` = ?,`isFailed` = ?,`isCancelled` = ?,`errorMessage` = ?,`totalFiles` = ?,`completedFiles` = ?,`failedFiles` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `taskId` = ?";
         }

         // Binds positions 1 to 18 exactly as the insert does, then binds the key again for the
         // WHERE clause.
         public void bind(final SupportSQLiteStatement statement, final BatchTaskEntity entity) {
            if (entity.getTaskId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getTaskId());
            }

            statement.bindLong(2, (long)entity.getId());
            statement.bindLong(3, (long)entity.getSubjectId());
            statement.bindLong(4, (long)entity.getTaskType());
            if (entity.getTaskName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getTaskName());
            }

            if (entity.getCoverUri() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getCoverUri());
            }

            if (entity.getCoverUrl() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCoverUrl());
            }

            if (entity.getVideoTasksJson() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getVideoTasksJson());
            }

            if (entity.getCurrentStep() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getCurrentStep());
            }

            int _tmp = entity.isCompleted() ? 1 : 0;
            statement.bindLong(10, (long)_tmp);
            _tmp = entity.isFailed() ? 1 : 0;
            statement.bindLong(11, (long)_tmp);
            _tmp = entity.isCancelled() ? 1 : 0;
            statement.bindLong(12, (long)_tmp);
            if (entity.getErrorMessage() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getErrorMessage());
            }

            statement.bindLong(14, (long)entity.getTotalFiles());
            statement.bindLong(15, (long)entity.getCompletedFiles());
            statement.bindLong(16, (long)entity.getFailedFiles());
            statement.bindLong(17, entity.getCreatedAt());
            statement.bindLong(18, entity.getUpdatedAt());
            // The 19th parameter is the WHERE key. Because it is the same taskId bound in position
            // 1, the row keeps its key after the update.
            if (entity.getTaskId() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, entity.getTaskId());
            }
         }
      });
      // Removes at most the rows matching one taskId. With no match, it removes nothing and
      // reports no error.
      this.__preparedStmtOfDeleteTask = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "DELETE FROM batch_upload_tasks WHERE taskId = ?";
            return _query;
         }
      };
      // No WHERE clause: empties the whole table, whatever the status of each task.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "DELETE FROM batch_upload_tasks";
            return _query;
         }
      };
      // This statement and the five after it share one shape: parameter 1 is the new value, 2 is
      // updatedAt, and 3 (or 2 for increments) is taskId.
      this.__preparedStmtOfUpdateStep = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE batch_upload_tasks SET currentStep = ?, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateCoverUrl = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE batch_upload_tasks SET coverUrl = ?, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateVideoTasksJson = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE batch_upload_tasks SET videoTasksJson = ?, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateCompletedFiles = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE batch_upload_tasks SET completedFiles = ?, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfIncrementCompletedFiles = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // completedFiles = completedFiles + 1 reads and writes inside SQLite in one statement.
            // Two callers that each increment from 3 end at 5, not 4 as a read-then-write from
            // Kotlin could give.
            String _query = "UPDATE batch_upload_tasks SET completedFiles = completedFiles + 1, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateFailedFiles = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE batch_upload_tasks SET failedFiles = ?, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfIncrementFailedFiles = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE batch_upload_tasks SET failedFiles = failedFiles + 1, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfMarkCompleted = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Clears isFailed and isCancelled while setting isCompleted. A task marked failed and
            // later completed ends as completed only, with currentStep 'COMPLETED'. errorMessage
            // is not touched and keeps any earlier text.
            String _query = "UPDATE batch_upload_tasks SET isCompleted = 1, isFailed = 0, isCancelled = 0, currentStep = 'COMPLETED', updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfMarkFailed = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Sets isFailed, clears isCompleted and writes errorMessage, but leaves isCancelled as
            // stored. A cancelled task later marked failed keeps isCancelled = 1 alongside
            // isFailed = 1.
            String _query = "UPDATE batch_upload_tasks SET isFailed = 1, isCompleted = 0, currentStep = 'FAILED', errorMessage = ?, updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfMarkCancelled = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Sets isCancelled and clears the other two flags. errorMessage is left unchanged.
            String _query = "UPDATE batch_upload_tasks SET isCancelled = 1, isCompleted = 0, isFailed = 0, currentStep = 'CANCELLED', updatedAt = ? WHERE taskId = ?";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteCompleted = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Removes only rows with isCompleted = 1. Failed and cancelled rows stay.
            String _query = "DELETE FROM batch_upload_tasks WHERE isCompleted = 1";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteTasksBefore = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Strict less-than on createdAt. With timestamp 1000, a row created at 999 is deleted
            // and one created at 1000 is kept. Status is not checked, so pending tasks older than
            // the cut-off are removed too.
            String _query = "DELETE FROM batch_upload_tasks WHERE createdAt < ?";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteOldCompletedTasks = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Needs both conditions: completed, and last updated strictly before the cut-off. A
            // completed row updated at 1000 survives a cut-off of 1000.
            String _query = "DELETE FROM batch_upload_tasks WHERE isCompleted = 1 AND updatedAt < ?";
            return _query;
         }
      };
   }

   /**
    * Suspending insert-or-update of one whole entity. Passing true tells Room the work is
    * transactional, so it runs on Room's transaction executor and resumes the continuation with
    * Unit.
    */
   public Object upsert(final BatchTaskEntity task, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // Opens the transaction before the adapter runs. The adapter's insert attempt and any
            // update fallback then commit or roll back together.
            BatchTaskDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // Runs the INSERT and, on a uniqueness conflict, the UPDATE keyed on taskId.
               // Exceptions other than that conflict propagate out of call.
               BatchTaskDaoImpl.this.__upsertionAdapterOfBatchTaskEntity.upsert(task);
               // Marks the transaction for commit. This is reached only when upsert returned
               // normally, so a thrown exception skips it and the transaction rolls back.
               BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Always ends the transaction, committing only if setTransactionSuccessful ran.
               // Skipping this would leave the database locked in an open transaction.
               BatchTaskDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Deletes one task by key. A null taskId binds NULL, which matches no row in SQL, so the call
    * completes without deleting anything.
    */
   public Object deleteTask(final String taskId, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // Takes the cached compiled statement, or a fresh one if another caller holds it. The
            // finally further down gives it back.
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfDeleteTask.acquire();
            // Parameters are bound before the transaction opens. Binding touches only the
            // statement object, not the database.
            if (taskId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, taskId);
            }

            try {
               // Wrapping a single DELETE in a transaction gives it the same commit-or-rollback
               // handling as every other write here.
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  // The affected-row count returned here is discarded. Callers cannot tell whether
                  // the task existed.
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               // Returns the statement to the wrapper so the next acquire can reuse it. This runs
               // even if the transaction code throws, which keeps the shared statement from
               // staying marked as in use.
               BatchTaskDaoImpl.this.__preparedStmtOfDeleteTask.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Clears the table in one transactional DELETE. Any Flow below that is observing
    * batch_upload_tasks re-emits an empty result afterwards.
    */
   public Object deleteAllTasks(final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfDeleteAll.acquire();

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Emits the full task list, newest createdAt first, and emits again after each committed change
    * to batch_upload_tasks. Nothing runs until the Flow is collected.
    */
   public Flow<List<BatchTaskEntity>> getAllTasks() {
      // Acquired once, outside the callable, because the same query object is re-run on every
      // re-emission. It is freed only in finalize below, not after each run.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch_upload_tasks ORDER BY createdAt DESC", 0);
      // The false argument means the read does not run inside a transaction. The table-name array
      // is what Room's invalidation tracker watches to trigger re-queries.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"batch_upload_tasks"}, new Callable<List<BatchTaskEntity>>() {
         public List<BatchTaskEntity> call() throws Exception {
            // Opens a fresh cursor for this emission. false asks Room for the live cursor rather
            // than a copied in-memory one, so it must be closed after mapping.
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<BatchTaskEntity> tasks;
            try {
               // Column positions are looked up by name once per query, before the loop. A missing
               // column throws, rather than silently reading a wrong index.
               int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
               int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
               int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUri");
               int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
               int _cursorIndexOfVideoTasksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTasksJson");
               int _cursorIndexOfCurrentStep = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStep");
               int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
               int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFailed");
               int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
               int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
               int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
               int _cursorIndexOfCompletedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFiles");
               int _cursorIndexOfFailedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "failedFiles");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
               // The list is sized to the row count up front. An empty table gives an empty list,
               // not null.
               List<BatchTaskEntity> _result = new ArrayList(_cursor.getCount());

               // Maps rows in cursor order, which here is createdAt descending from the ORDER BY.
               while(_cursor.moveToNext()) {
                  String _tmpTaskId;
                  // Each nullable text column is checked with isNull first. A stored NULL then
                  // becomes a Kotlin null instead of whatever getString would return.
                  if (_cursor.isNull(_cursorIndexOfTaskId)) {
                     _tmpTaskId = null;
                  } else {
                     _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                  }

                  // Integer columns are read without a null check. A stored NULL would come back
                  // as 0 from getInt.
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                  int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                  String _tmpTaskName;
                  if (_cursor.isNull(_cursorIndexOfTaskName)) {
                     _tmpTaskName = null;
                  } else {
                     _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                  }

                  String _tmpCoverUri;
                  if (_cursor.isNull(_cursorIndexOfCoverUri)) {
                     _tmpCoverUri = null;
                  } else {
                     _tmpCoverUri = _cursor.getString(_cursorIndexOfCoverUri);
                  }

                  String _tmpCoverUrl;
                  if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                     _tmpCoverUrl = null;
                  } else {
                     _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                  }

                  String _tmpVideoTasksJson;
                  if (_cursor.isNull(_cursorIndexOfVideoTasksJson)) {
                     _tmpVideoTasksJson = null;
                  } else {
                     _tmpVideoTasksJson = _cursor.getString(_cursorIndexOfVideoTasksJson);
                  }

                  String _tmpCurrentStep;
                  if (_cursor.isNull(_cursorIndexOfCurrentStep)) {
                     _tmpCurrentStep = null;
                  } else {
                     _tmpCurrentStep = _cursor.getString(_cursorIndexOfCurrentStep);
                  }

                  // The reverse of the 1 and 0 encoding used when binding. A stored 2 would also
                  // read as true.
                  boolean _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                  boolean _tmpIsFailed = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                  boolean _tmpIsCancelled = _cursor.getInt(_cursorIndexOfIsCancelled) != 0;
                  String _tmpErrorMessage;
                  if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                     _tmpErrorMessage = null;
                  } else {
                     _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                  }

                  int _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
                  int _tmpCompletedFiles = _cursor.getInt(_cursorIndexOfCompletedFiles);
                  int _tmpFailedFiles = _cursor.getInt(_cursorIndexOfFailedFiles);
                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  // Constructor arguments follow the same 18-column order as the insert bind. That
                  // order must match the entity's primary constructor.
                  BatchTaskEntity _item = new BatchTaskEntity(_tmpTaskId, _tmpId, _tmpSubjectId, _tmpTaskType, _tmpTaskName, _tmpCoverUri, _tmpCoverUrl, _tmpVideoTasksJson, _tmpCurrentStep, _tmpIsCompleted, _tmpIsFailed, _tmpIsCancelled, _tmpErrorMessage, _tmpTotalFiles, _tmpCompletedFiles, _tmpFailedFiles, _tmpCreatedAt, _tmpUpdatedAt);
                  _result.add(_item);
               }

               tasks = _result;
            } finally {
               // Closes the cursor on both success and exception. The pooled statement is not
               // released here, because the Flow may re-run it.
               _cursor.close();
            }

            return tasks;
         }

         // Returns the pooled query only when this callable is garbage-collected, since the Flow
         // keeps it for repeat runs. Until then, the query object stays out of Room's pool.
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * One-shot suspending read of every task whose three status flags are all 0, for example a task
    * with isCompleted = 0, isFailed = 0 and isCancelled = 0.
    */
   public Object getPendingTasks(final Continuation<? super List<BatchTaskEntity>> continuation) {
      // This query has no ORDER BY, so row order is whatever SQLite returns. observePendingTasks,
      // by contrast, sorts by createdAt descending.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch_upload_tasks WHERE isCompleted = 0 AND isFailed = 0 AND isCancelled = 0", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Runs once on Room's query executor, without a transaction. The cancellation signal is
      // handed to CoroutinesRoom.execute together with the callable.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BatchTaskEntity>>() {
         public List<BatchTaskEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<BatchTaskEntity> tasks;
            try {
               int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
               int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
               int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUri");
               int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
               int _cursorIndexOfVideoTasksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTasksJson");
               int _cursorIndexOfCurrentStep = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStep");
               int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
               int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFailed");
               int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
               int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
               int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
               int _cursorIndexOfCompletedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFiles");
               int _cursorIndexOfFailedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "failedFiles");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
               List<BatchTaskEntity> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpTaskId;
                  if (_cursor.isNull(_cursorIndexOfTaskId)) {
                     _tmpTaskId = null;
                  } else {
                     _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                  int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                  String _tmpTaskName;
                  if (_cursor.isNull(_cursorIndexOfTaskName)) {
                     _tmpTaskName = null;
                  } else {
                     _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                  }

                  String _tmpCoverUri;
                  if (_cursor.isNull(_cursorIndexOfCoverUri)) {
                     _tmpCoverUri = null;
                  } else {
                     _tmpCoverUri = _cursor.getString(_cursorIndexOfCoverUri);
                  }

                  String _tmpCoverUrl;
                  if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                     _tmpCoverUrl = null;
                  } else {
                     _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                  }

                  String _tmpVideoTasksJson;
                  if (_cursor.isNull(_cursorIndexOfVideoTasksJson)) {
                     _tmpVideoTasksJson = null;
                  } else {
                     _tmpVideoTasksJson = _cursor.getString(_cursorIndexOfVideoTasksJson);
                  }

                  String _tmpCurrentStep;
                  if (_cursor.isNull(_cursorIndexOfCurrentStep)) {
                     _tmpCurrentStep = null;
                  } else {
                     _tmpCurrentStep = _cursor.getString(_cursorIndexOfCurrentStep);
                  }

                  boolean _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                  boolean _tmpIsFailed = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                  boolean _tmpIsCancelled = _cursor.getInt(_cursorIndexOfIsCancelled) != 0;
                  String _tmpErrorMessage;
                  if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                     _tmpErrorMessage = null;
                  } else {
                     _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                  }

                  int _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
                  int _tmpCompletedFiles = _cursor.getInt(_cursorIndexOfCompletedFiles);
                  int _tmpFailedFiles = _cursor.getInt(_cursorIndexOfFailedFiles);
                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  BatchTaskEntity _item = new BatchTaskEntity(_tmpTaskId, _tmpId, _tmpSubjectId, _tmpTaskType, _tmpTaskName, _tmpCoverUri, _tmpCoverUrl, _tmpVideoTasksJson, _tmpCurrentStep, _tmpIsCompleted, _tmpIsFailed, _tmpIsCancelled, _tmpErrorMessage, _tmpTotalFiles, _tmpCompletedFiles, _tmpFailedFiles, _tmpCreatedAt, _tmpUpdatedAt);
                  _result.add(_item);
               }

               tasks = _result;
            } finally {
               _cursor.close();
               // The query runs exactly once here, so it goes back to Room's pool right after the
               // cursor closes, even when mapping throws. It must not be touched after this point.
               _statement.release();
            }

            return tasks;
         }
      }, continuation);
   }

   /**
    * Looks up one task by key and resumes with the entity, or with null when no row matches.
    */
   public Object getTaskById(final String taskId, final Continuation<? super BatchTaskEntity> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch_upload_tasks WHERE taskId = ?", 1);
      // The key is bound when the call is made, before any background work. A null key binds NULL,
      // which matches nothing, so the result is null.
      if (taskId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, taskId);
      }

      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<BatchTaskEntity>() {
         public BatchTaskEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            BatchTaskEntity task;
            try {
               int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
               int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
               int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUri");
               int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
               int _cursorIndexOfVideoTasksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTasksJson");
               int _cursorIndexOfCurrentStep = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStep");
               int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
               int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFailed");
               int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
               int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
               int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
               int _cursorIndexOfCompletedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFiles");
               int _cursorIndexOfFailedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "failedFiles");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
               BatchTaskEntity _result;
               // Only the first row is mapped. If several rows shared a taskId, the rest would be
               // ignored.
               if (_cursor.moveToFirst()) {
                  String _tmpTaskId;
                  if (_cursor.isNull(_cursorIndexOfTaskId)) {
                     _tmpTaskId = null;
                  } else {
                     _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                  int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                  String _tmpTaskName;
                  if (_cursor.isNull(_cursorIndexOfTaskName)) {
                     _tmpTaskName = null;
                  } else {
                     _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                  }

                  String _tmpCoverUri;
                  if (_cursor.isNull(_cursorIndexOfCoverUri)) {
                     _tmpCoverUri = null;
                  } else {
                     _tmpCoverUri = _cursor.getString(_cursorIndexOfCoverUri);
                  }

                  String _tmpCoverUrl;
                  if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                     _tmpCoverUrl = null;
                  } else {
                     _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                  }

                  String _tmpVideoTasksJson;
                  if (_cursor.isNull(_cursorIndexOfVideoTasksJson)) {
                     _tmpVideoTasksJson = null;
                  } else {
                     _tmpVideoTasksJson = _cursor.getString(_cursorIndexOfVideoTasksJson);
                  }

                  String _tmpCurrentStep;
                  if (_cursor.isNull(_cursorIndexOfCurrentStep)) {
                     _tmpCurrentStep = null;
                  } else {
                     _tmpCurrentStep = _cursor.getString(_cursorIndexOfCurrentStep);
                  }

                  boolean _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                  boolean _tmpIsFailed = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                  boolean _tmpIsCancelled = _cursor.getInt(_cursorIndexOfIsCancelled) != 0;
                  String _tmpErrorMessage;
                  if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                     _tmpErrorMessage = null;
                  } else {
                     _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                  }

                  int _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
                  int _tmpCompletedFiles = _cursor.getInt(_cursorIndexOfCompletedFiles);
                  int _tmpFailedFiles = _cursor.getInt(_cursorIndexOfFailedFiles);
                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  _result = new BatchTaskEntity(_tmpTaskId, _tmpId, _tmpSubjectId, _tmpTaskType, _tmpTaskName, _tmpCoverUri, _tmpCoverUrl, _tmpVideoTasksJson, _tmpCurrentStep, _tmpIsCompleted, _tmpIsFailed, _tmpIsCancelled, _tmpErrorMessage, _tmpTotalFiles, _tmpCompletedFiles, _tmpFailedFiles, _tmpCreatedAt, _tmpUpdatedAt);
               } else {
                  // No matching row gives a null result instead of an exception.
                  _result = null;
               }

               task = _result;
            } finally {
               _cursor.close();
               // Freed after the single run, as in the other one-shot reads.
               _statement.release();
            }

            return task;
         }
      }, continuation);
   }

   /**
    * Flow of one task by key. It re-queries after any change to batch_upload_tasks, not only
    * changes to this row, so it can emit the same entity again.
    */
   public Flow<BatchTaskEntity> observeTaskById(final String taskId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch_upload_tasks WHERE taskId = ?", 1);
      if (taskId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, taskId);
      }

      // The key was bound once above and stays bound across all re-runs, because the same query
      // object is reused.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"batch_upload_tasks"}, new Callable<BatchTaskEntity>() {
         public BatchTaskEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            BatchTaskEntity task;
            try {
               int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
               int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
               int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUri");
               int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
               int _cursorIndexOfVideoTasksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTasksJson");
               int _cursorIndexOfCurrentStep = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStep");
               int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
               int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFailed");
               int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
               int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
               int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
               int _cursorIndexOfCompletedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFiles");
               int _cursorIndexOfFailedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "failedFiles");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
               BatchTaskEntity _result;
               if (_cursor.moveToFirst()) {
                  String _tmpTaskId;
                  if (_cursor.isNull(_cursorIndexOfTaskId)) {
                     _tmpTaskId = null;
                  } else {
                     _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                  int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                  String _tmpTaskName;
                  if (_cursor.isNull(_cursorIndexOfTaskName)) {
                     _tmpTaskName = null;
                  } else {
                     _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                  }

                  String _tmpCoverUri;
                  if (_cursor.isNull(_cursorIndexOfCoverUri)) {
                     _tmpCoverUri = null;
                  } else {
                     _tmpCoverUri = _cursor.getString(_cursorIndexOfCoverUri);
                  }

                  String _tmpCoverUrl;
                  if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                     _tmpCoverUrl = null;
                  } else {
                     _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                  }

                  String _tmpVideoTasksJson;
                  if (_cursor.isNull(_cursorIndexOfVideoTasksJson)) {
                     _tmpVideoTasksJson = null;
                  } else {
                     _tmpVideoTasksJson = _cursor.getString(_cursorIndexOfVideoTasksJson);
                  }

                  String _tmpCurrentStep;
                  if (_cursor.isNull(_cursorIndexOfCurrentStep)) {
                     _tmpCurrentStep = null;
                  } else {
                     _tmpCurrentStep = _cursor.getString(_cursorIndexOfCurrentStep);
                  }

                  boolean _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                  boolean _tmpIsFailed = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                  boolean _tmpIsCancelled = _cursor.getInt(_cursorIndexOfIsCancelled) != 0;
                  String _tmpErrorMessage;
                  if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                     _tmpErrorMessage = null;
                  } else {
                     _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                  }

                  int _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
                  int _tmpCompletedFiles = _cursor.getInt(_cursorIndexOfCompletedFiles);
                  int _tmpFailedFiles = _cursor.getInt(_cursorIndexOfFailedFiles);
                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  _result = new BatchTaskEntity(_tmpTaskId, _tmpId, _tmpSubjectId, _tmpTaskType, _tmpTaskName, _tmpCoverUri, _tmpCoverUrl, _tmpVideoTasksJson, _tmpCurrentStep, _tmpIsCompleted, _tmpIsFailed, _tmpIsCancelled, _tmpErrorMessage, _tmpTotalFiles, _tmpCompletedFiles, _tmpFailedFiles, _tmpCreatedAt, _tmpUpdatedAt);
               } else {
                  // When the row is deleted or never existed, the Flow emits null for that run.
                  _result = null;
               }

               task = _result;
            } finally {
               _cursor.close();
            }

            return task;
         }

         // Same deferred release as the list Flow: the bound query is kept alive as long as the
         // Flow's callable exists.
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Live view of pending tasks, that is, all three flags 0, newest createdAt first. Marking a
    * task completed, failed or cancelled makes it drop out on the next emission.
    */
   public Flow<List<BatchTaskEntity>> observePendingTasks() {
      // Same filter as getPendingTasks, plus an ORDER BY createdAt DESC.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch_upload_tasks WHERE isCompleted = 0 AND isFailed = 0 AND isCancelled = 0 ORDER BY createdAt DESC", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"batch_upload_tasks"}, new Callable<List<BatchTaskEntity>>() {
         public List<BatchTaskEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<BatchTaskEntity> tasks;
            try {
               int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
               int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
               int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUri");
               int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
               int _cursorIndexOfVideoTasksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTasksJson");
               int _cursorIndexOfCurrentStep = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStep");
               int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
               int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFailed");
               int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
               int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
               int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
               int _cursorIndexOfCompletedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFiles");
               int _cursorIndexOfFailedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "failedFiles");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
               List<BatchTaskEntity> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpTaskId;
                  if (_cursor.isNull(_cursorIndexOfTaskId)) {
                     _tmpTaskId = null;
                  } else {
                     _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                  int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                  String _tmpTaskName;
                  if (_cursor.isNull(_cursorIndexOfTaskName)) {
                     _tmpTaskName = null;
                  } else {
                     _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                  }

                  String _tmpCoverUri;
                  if (_cursor.isNull(_cursorIndexOfCoverUri)) {
                     _tmpCoverUri = null;
                  } else {
                     _tmpCoverUri = _cursor.getString(_cursorIndexOfCoverUri);
                  }

                  String _tmpCoverUrl;
                  if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                     _tmpCoverUrl = null;
                  } else {
                     _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                  }

                  String _tmpVideoTasksJson;
                  if (_cursor.isNull(_cursorIndexOfVideoTasksJson)) {
                     _tmpVideoTasksJson = null;
                  } else {
                     _tmpVideoTasksJson = _cursor.getString(_cursorIndexOfVideoTasksJson);
                  }

                  String _tmpCurrentStep;
                  if (_cursor.isNull(_cursorIndexOfCurrentStep)) {
                     _tmpCurrentStep = null;
                  } else {
                     _tmpCurrentStep = _cursor.getString(_cursorIndexOfCurrentStep);
                  }

                  boolean _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                  boolean _tmpIsFailed = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                  boolean _tmpIsCancelled = _cursor.getInt(_cursorIndexOfIsCancelled) != 0;
                  String _tmpErrorMessage;
                  if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                     _tmpErrorMessage = null;
                  } else {
                     _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                  }

                  int _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
                  int _tmpCompletedFiles = _cursor.getInt(_cursorIndexOfCompletedFiles);
                  int _tmpFailedFiles = _cursor.getInt(_cursorIndexOfFailedFiles);
                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  BatchTaskEntity _item = new BatchTaskEntity(_tmpTaskId, _tmpId, _tmpSubjectId, _tmpTaskType, _tmpTaskName, _tmpCoverUri, _tmpCoverUrl, _tmpVideoTasksJson, _tmpCurrentStep, _tmpIsCompleted, _tmpIsFailed, _tmpIsCancelled, _tmpErrorMessage, _tmpTotalFiles, _tmpCompletedFiles, _tmpFailedFiles, _tmpCreatedAt, _tmpUpdatedAt);
                  _result.add(_item);
               }

               tasks = _result;
            } finally {
               _cursor.close();
            }

            return tasks;
         }

         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Counts pending tasks with the same three-flag filter used by the pending lists. With five
    * rows of which two are completed and one cancelled, it returns 2.
    */
   public Object getPendingCount(final Continuation<? super Integer> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM batch_upload_tasks WHERE isCompleted = 0 AND isFailed = 0 AND isCancelled = 0", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Integer count;
            try {
               Integer _result;
               // COUNT(*) always yields one row with a non-null number, 0 for an empty match. So
               // the result is an integer in practice, and the null paths would only matter if the
               // query were changed.
               if (_cursor.moveToFirst()) {
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     // The count is read from column 0, the only column the SELECT returns.
                     _result = _cursor.getInt(0);
                  }

                  count = _result;
               } else {
                  count = null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return count;
         }
      }, continuation);
   }

   /**
    * Counts rows with isFailed = 1, whatever the other flags hold. A row that is both failed and
    * cancelled is counted here.
    */
   public Object getFailedCount(final Continuation<? super Integer> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM batch_upload_tasks WHERE isFailed = 1", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Integer count;
            try {
               Integer _result;
               if (_cursor.moveToFirst()) {
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     _result = _cursor.getInt(0);
                  }

                  count = _result;
               } else {
                  count = null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return count;
         }
      }, continuation);
   }

   /**
    * Counts rows with isCompleted = 1, whatever the other flags hold.
    */
   public Object getCompletedCount(final Continuation<? super Integer> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM batch_upload_tasks WHERE isCompleted = 1", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Integer count;
            try {
               Integer _result;
               if (_cursor.moveToFirst()) {
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     _result = _cursor.getInt(0);
                  }

                  count = _result;
               } else {
                  count = null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return count;
         }
      }, continuation);
   }

   /**
    * Overwrites currentStep and updatedAt for one task. The flags are untouched, so a step name
    * alone does not move a task in or out of the pending set.
    */
   public Object updateStep(final String taskId, final String currentStep, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfUpdateStep.acquire();
            if (currentStep == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, currentStep);
            }

            // Parameter 2 is updatedAt and parameter 3 is the key, following the SET ... WHERE
            // order of the SQL.
            _stmt.bindLong(2, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfUpdateStep.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Overwrites coverUrl and updatedAt for one task. A null coverUrl clears the column to NULL.
    */
   public Object updateCoverUrl(final String taskId, final String coverUrl, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfUpdateCoverUrl.acquire();
            // A null URL is bound as NULL, which stores NULL rather than leaving the old value in
            // place.
            if (coverUrl == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, coverUrl);
            }

            _stmt.bindLong(2, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfUpdateCoverUrl.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Replaces the whole videoTasksJson text for one task. The stored text is treated as an opaque
    * string and is not parsed or merged here.
    */
   public Object updateVideoTasksJson(final String taskId, final String videoTasksJson, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfUpdateVideoTasksJson.acquire();
            if (videoTasksJson == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, videoTasksJson);
            }

            _stmt.bindLong(2, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfUpdateVideoTasksJson.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Sets completedFiles to an absolute value chosen by the caller. Two writers racing here keep
    * whichever value commits last; incrementCompletedFiles avoids that.
    */
   public Object updateCompletedFiles(final String taskId, final int completedFiles, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfUpdateCompletedFiles.acquire();
            // The int count is widened to long for binding. No range check is made, so a negative
            // count is stored as given.
            _stmt.bindLong(1, (long)completedFiles);
            _stmt.bindLong(2, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfUpdateCompletedFiles.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Adds 1 to completedFiles in SQL and stamps updatedAt. An unknown or null taskId updates zero
    * rows without an error.
    */
   public Object incrementCompletedFiles(final String taskId, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfIncrementCompletedFiles.acquire();
            // Only two parameters: updatedAt first, then the key, because the increment needs no
            // bound value.
            _stmt.bindLong(1, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfIncrementCompletedFiles.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Sets failedFiles to an absolute value, with the same last-write-wins behaviour as
    * updateCompletedFiles.
    */
   public Object updateFailedFiles(final String taskId, final int failedFiles, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfUpdateFailedFiles.acquire();
            _stmt.bindLong(1, (long)failedFiles);
            _stmt.bindLong(2, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfUpdateFailedFiles.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Adds 1 to failedFiles inside one SQL statement, so concurrent increments are not lost.
    */
   public Object incrementFailedFiles(final String taskId, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfIncrementFailedFiles.acquire();
            _stmt.bindLong(1, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfIncrementFailedFiles.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Moves one task to the completed state, clearing isFailed and isCancelled in the same
    * statement. Afterwards it no longer matches the pending filter, and it becomes eligible for
    * deleteCompletedTasks and deleteOldCompletedTasks.
    */
   public Object markAsCompleted(final String taskId, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfMarkCompleted.acquire();
            _stmt.bindLong(1, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfMarkCompleted.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Moves one task to failed and records errorMessage. A null message stores NULL, replacing any
    * earlier text.
    */
   public Object markAsFailed(final String taskId, final String errorMessage, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfMarkFailed.acquire();
            // The message is bound first because errorMessage is the first ? in the SQL, ahead of
            // updatedAt and taskId.
            if (errorMessage == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, errorMessage);
            }

            _stmt.bindLong(2, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfMarkFailed.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Moves one task to cancelled, clearing the other two flags. Cancelled rows are removed only by
    * deleteTasksBefore or deleteAllTasks, since the completed-only deletes skip them.
    */
   public Object markAsCancelled(final String taskId, final long updatedAt, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfMarkCancelled.acquire();
            _stmt.bindLong(1, updatedAt);
            if (taskId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, taskId);
            }

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfMarkCancelled.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Bulk-removes every completed task in one transactional DELETE, without any age limit.
    */
   public Object deleteCompletedTasks(final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfDeleteCompleted.acquire();

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfDeleteCompleted.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Removes every task created strictly before the given timestamp, of any status. A timestamp of
    * 0 removes only rows with a negative createdAt.
    */
   public Object deleteTasksBefore(final long timestamp, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfDeleteTasksBefore.acquire();
            // The cut-off is the only parameter, compared against createdAt on the same scale it
            // was stored with.
            _stmt.bindLong(1, timestamp);

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfDeleteTasksBefore.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Removes completed tasks whose updatedAt is strictly older than the cut-off. Pending, failed
    * and cancelled rows are kept whatever their age.
    */
   public Object deleteOldCompletedTasks(final long timestamp, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BatchTaskDaoImpl.this.__preparedStmtOfDeleteOldCompletedTasks.acquire();
            _stmt.bindLong(1, timestamp);

            try {
               BatchTaskDaoImpl.this.__db.beginTransaction();

               Unit result;
               try {
                  _stmt.executeUpdateDelete();
                  BatchTaskDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  BatchTaskDaoImpl.this.__db.endTransaction();
               }

               return result;
            } finally {
               BatchTaskDaoImpl.this.__preparedStmtOfDeleteOldCompletedTasks.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * One-shot version of getAllTasks. It runs the same ordered query once, resumes with the list,
    * and frees the query right away instead of keeping it for a Flow.
    */
   public Object getAllTasksSync(final Continuation<? super List<BatchTaskEntity>> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch_upload_tasks ORDER BY createdAt DESC", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Executed on Room's query executor with a cancellation signal, like the other suspend
      // reads.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BatchTaskEntity>>() {
         public List<BatchTaskEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(BatchTaskDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<BatchTaskEntity> tasks;
            try {
               int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
               int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
               int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUri");
               int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
               int _cursorIndexOfVideoTasksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTasksJson");
               int _cursorIndexOfCurrentStep = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStep");
               int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
               int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFailed");
               int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
               int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
               int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
               int _cursorIndexOfCompletedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFiles");
               int _cursorIndexOfFailedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "failedFiles");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
               List<BatchTaskEntity> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpTaskId;
                  if (_cursor.isNull(_cursorIndexOfTaskId)) {
                     _tmpTaskId = null;
                  } else {
                     _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                  int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                  String _tmpTaskName;
                  if (_cursor.isNull(_cursorIndexOfTaskName)) {
                     _tmpTaskName = null;
                  } else {
                     _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                  }

                  String _tmpCoverUri;
                  if (_cursor.isNull(_cursorIndexOfCoverUri)) {
                     _tmpCoverUri = null;
                  } else {
                     _tmpCoverUri = _cursor.getString(_cursorIndexOfCoverUri);
                  }

                  String _tmpCoverUrl;
                  if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                     _tmpCoverUrl = null;
                  } else {
                     _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                  }

                  String _tmpVideoTasksJson;
                  if (_cursor.isNull(_cursorIndexOfVideoTasksJson)) {
                     _tmpVideoTasksJson = null;
                  } else {
                     _tmpVideoTasksJson = _cursor.getString(_cursorIndexOfVideoTasksJson);
                  }

                  String _tmpCurrentStep;
                  if (_cursor.isNull(_cursorIndexOfCurrentStep)) {
                     _tmpCurrentStep = null;
                  } else {
                     _tmpCurrentStep = _cursor.getString(_cursorIndexOfCurrentStep);
                  }

                  boolean _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                  boolean _tmpIsFailed = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                  boolean _tmpIsCancelled = _cursor.getInt(_cursorIndexOfIsCancelled) != 0;
                  String _tmpErrorMessage;
                  if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                     _tmpErrorMessage = null;
                  } else {
                     _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                  }

                  int _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
                  int _tmpCompletedFiles = _cursor.getInt(_cursorIndexOfCompletedFiles);
                  int _tmpFailedFiles = _cursor.getInt(_cursorIndexOfFailedFiles);
                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  BatchTaskEntity _item = new BatchTaskEntity(_tmpTaskId, _tmpId, _tmpSubjectId, _tmpTaskType, _tmpTaskName, _tmpCoverUri, _tmpCoverUrl, _tmpVideoTasksJson, _tmpCurrentStep, _tmpIsCompleted, _tmpIsFailed, _tmpIsCancelled, _tmpErrorMessage, _tmpTotalFiles, _tmpCompletedFiles, _tmpFailedFiles, _tmpCreatedAt, _tmpUpdatedAt);
                  _result.add(_item);
               }

               tasks = _result;
            } finally {
               _cursor.close();
               // Released in finally, so the pooled query is returned even when mapping a row
               // throws.
               _statement.release();
            }

            return tasks;
         }
      }, continuation);
   }

   /**
    * Returns the shared immutable empty list from java.util.Collections. Adding to it throws
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }
}
