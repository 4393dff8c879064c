/*
 * Hands APKs and the settings screen to the system through the caller's launcher, whose callback
 * receives each result.
 */
package com.elrolor.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import java.io.File

/** Installs a downloaded APK through the system installer, and asks for the install-unknown-apps setting. */
object ApkUtils {
    fun installApk(context: Context, file: File, launcher: ActivityResultLauncher<Intent>) {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under a path it shares, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // The read grant lets the installer open the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        launcher.launch(intent)
    }

    fun installApkFromPath(context: Context, path: String, launcher: ActivityResultLauncher<Intent>) =
        installApk(context, File(path), launcher)

    fun requestInstallPermission(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName)))
    }
}
