package com.elrolor.parent.upload.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.upload.batchutil.BatchTaskDao

/** The local store of batch uploads; BatchUploadDatabase_Impl is its generated implementation. */
@Database(entities = [BatchTaskEntity::class], version = 1, exportSchema = false)
abstract class BatchUploadDatabase : RoomDatabase() {
    abstract fun dao(): BatchTaskDao
}
