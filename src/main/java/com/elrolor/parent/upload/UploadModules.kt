/*
 * Hilt modules that give the app one Room database for batch uploads, its DAO and a WorkManager.
 * The DAO is taken from the provided database, so Hilt builds the database before the first DAO is
 * injected.
 */
package com.elrolor.parent.upload

import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import app.upload.batchutil.BatchTaskDao
import com.elrolor.parent.upload.database.BatchUploadDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BatchUploadDatabaseFactory {
    /**
     * Room opens the file batch_upload.db under the app context, and as a singleton the database
     * is built once per app process.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideBatchUploadDatabase(@ApplicationContext context: Context): BatchUploadDatabase =
        Room.databaseBuilder(context, BatchUploadDatabase::class.java, "batch_upload.db").build()
}

@Module
@InstallIn(SingletonComponent::class)
object BatchUploadDaoFactory {
    @Provides
    @Singleton
    @JvmStatic
    fun provideBatchUploadDao(database: BatchUploadDatabase): BatchTaskDao = database.dao()
}

@Module
@InstallIn(SingletonComponent::class)
object WorkManagerFactory {
    @Provides
    @Singleton
    @JvmStatic
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)
}
