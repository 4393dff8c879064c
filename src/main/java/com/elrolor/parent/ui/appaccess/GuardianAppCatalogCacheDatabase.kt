/*
 * Abstract Room database whose only accessor returns an AppCatalogDao.
 */
package com.elrolor.parent.ui.appaccess

import dao.AppCatalogDao
import androidx.room.RoomDatabase

abstract class GuardianAppCatalogCacheDatabase: RoomDatabase() {
    abstract fun appCatalogDao(): AppCatalogDao
}
