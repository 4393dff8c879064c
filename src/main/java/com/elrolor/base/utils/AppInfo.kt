package com.elrolor.base.utils

import android.content.Context

/** The installed app's own package info. */
object AppInfo {
    fun versionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
