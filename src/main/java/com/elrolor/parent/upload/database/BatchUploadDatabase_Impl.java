/*
 * Backs a database with the single table batch_upload_tasks. It lazily creates one shared task
 * DAO, empties the table on request and builds a change tracker over that table. It also builds
 * the open helper from the configuration it is given. There are no auto-migrations and no required
 * migration specs, and the DAO type is listed with an empty converter list.
 */
package com.elrolor.parent.upload.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;



import app.upload.batchutil.BatchTaskDaoImpl;

public final class BatchUploadDatabase_Impl extends BatchUploadDatabase {
    public volatile BatchTaskDaoImpl batchUploadTaskDao;

    @Override // com.elrolor.base.upload.database.BatchUploadDatabase
    public BatchTaskDaoImpl dao() {
        BatchTaskDaoImpl instance;
        if (this.batchUploadTaskDao != null) {
            return this.batchUploadTaskDao;
        }
        synchronized (this) {
            if (this.batchUploadTaskDao == null) {
                this.batchUploadTaskDao = new BatchTaskDaoImpl(this);
            }
            instance = this.batchUploadTaskDao;
        }
        return instance;
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread because the deletes and VACUUM below are blocking disk
        // work.
        assertNotMainThread();
        SupportSQLiteDatabase db2 = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db2.execSQL("DELETE FROM `batch_upload_tasks`");
            setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction, even when the delete throws; in that
            // case it was never marked successful, so nothing is committed.
            endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file before compaction.
            db2.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open, because SQLite refuses
            // VACUUM inside a transaction.
            if (!db2.inTransaction()) {
                db2.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "batch_upload_tasks");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new storage.DatabaseOpenDelegate(this::internalInitInvalidationTracker), "f117a6d81f5392ceb1e53cd52c0d3dce", "7e21a5d60f9cf3e3f4068f7cb18155b4");
        Context context = configuration.context;
        String name = configuration.name;
        // Pairs the context, database name and callback into the helper configuration, and the
        // configuration's factory turns that into the open helper.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(BatchTaskDaoImpl.class, Collections.EMPTY_LIST);
        return hashMap;
    }
}
