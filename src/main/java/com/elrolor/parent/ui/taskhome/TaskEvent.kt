package com.elrolor.parent.ui.taskhome

import com.elrolor.base.core.MviEffect

/** One-off events of the task home page. */
sealed class TaskEvent : MviEffect() {
    data class ToastEvent(val msg: String) : TaskEvent()
    data class InstallApkEvent(val apkFilePath: String) : TaskEvent()
}
