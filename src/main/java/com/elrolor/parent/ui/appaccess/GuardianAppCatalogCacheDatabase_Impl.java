/*
 * Backs a cache database holding two tables, guardian_app_catalog_cache and
 * guardian_app_catalog_meta. It lazily creates one shared catalog DAO, empties both tables
 * together on request and builds a change tracker covering both. It also creates the open helper
 * from the configuration it is given. Auto-migrations and migration specs are empty, and the DAO
 * type is listed with no type converters.
 */
package com.elrolor.parent.ui.appaccess;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import catalog.GuardianAppCatalogDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GuardianAppCatalogCacheDatabase_Impl extends GuardianAppCatalogCacheDatabase {
    public volatile GuardianAppCatalogDaoImpl guardianAppCatalogDao;

    @Override // com.elrolor.parent.ui.appaccess.GuardianAppCatalogCacheDatabase
    public GuardianAppCatalogDaoImpl appCatalogDao() {
        return getGuardianAppCatalogDao();
    }

    public GuardianAppCatalogDaoImpl getGuardianAppCatalogDao() {
        GuardianAppCatalogDaoImpl instance;
        if (this.guardianAppCatalogDao != null) {
            return this.guardianAppCatalogDao;
        }
        synchronized (this) {
            if (this.guardianAppCatalogDao == null) {
                this.guardianAppCatalogDao = new GuardianAppCatalogDaoImpl(this);
            }
            instance = this.guardianAppCatalogDao;
        }
        return instance;
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread callers before any blocking disk work begins.
        assertNotMainThread();
        SupportSQLiteDatabase db2 = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Both deletes share one transaction, so if the second throws,
            // setTransactionSuccessful is skipped and neither table's rows are removed.
            db2.execSQL("DELETE FROM `guardian_app_catalog_cache`");
            db2.execSQL("DELETE FROM `guardian_app_catalog_meta`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs a full checkpoint so the cleared pages are written from the write-ahead log
            // into the main file before compaction.
            db2.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when no enclosing transaction remains, since SQLite does not allow
            // it inside one.
            if (!db2.inTransaction()) {
                db2.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both table names are passed so that changes to either table are tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "guardian_app_catalog_cache", "guardian_app_catalog_meta");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new storage.DatabaseOpenDelegate(this), "04e7ba1efc54143d6e61710bd884acba", "de704973e054a42258461693215b701d");
        Context context = configuration.context;
        String name = configuration.name;
        // The context, name and callback form the helper configuration, which the configured
        // factory turns into the actual open helper.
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
        hashMap.put(GuardianAppCatalogDaoImpl.class, Collections.EMPTY_LIST);
        return hashMap;
    }
}
