/*
 * Actions the task home view model handles: initial loading, APK download, and storing an APK
 * path.
 */
package com.elrolor.parent.ui.taskhome

import com.elrolor.base.core.CoreBase

sealed class TaskHomeIntent : CoreBase() {

    object InitIntent : TaskHomeIntent()

    object DownloadApkIntent : TaskHomeIntent()

    data class UpdateApkFilePathIntent(val path: String) : TaskHomeIntent()
}
