/*
 * Declares the abstract RoomDatabase subclass for batch uploads, exposing its dao and three fixed
 * Version constants.
 */
package com.elrolor.base.upload.database

import bn.Dao
import bn.Version

import androidx.room.RoomDatabase

internal abstract class BatchUploadDatabase : RoomDatabase() {
    abstract val dao: Dao

    companion object {

        val VERSION_1_2_0 = Version(1, 2, 0)

        val VERSION_2_3_1 = Version(2, 3, 1)

        val VERSION_3_4_2 = Version(3, 4, 2)
    }
}
