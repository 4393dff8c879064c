/*
 * Drives the task home screen: intents become TaskHomeState copies or coroutines in viewModelScope
 * that call TaskHomeRepository. Startup loads the subject groups and checks the server version at
 * the same time, and a newer version stores its VersionInfo and raises the update dialog.
 * downloadApk depends on that stored VersionInfo, so checkAppVersion must succeed first. Download
 * progress, failures and the finished file reach the UI as state updates and TaskEvent effects.
 */
package com.elrolor.parent.ui.taskhome

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.executeRequest
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.CoreBase
import com.elrolor.base.utils.ApkDownloader
import com.elrolor.base.utils.AppInfo
import com.elrolor.base.utils.DownloadCallback
import com.elrolor.base.utils.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class TaskHomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val taskHomeRepository: TaskHomeRepository,
) : BaseViewModel<TaskHomeState, CoreBase, TaskEvent>(
    initialState = TaskHomeState(),
) {

    override fun handleIntent(intent: CoreBase) {
        // Only TaskHomeIntent values may be dispatched here; any other CoreBase throws
        // ClassCastException on this cast.
        processIntent(intent as TaskHomeIntent)
    }

    fun processIntent(intent: TaskHomeIntent) {
        when (intent) {
            is TaskHomeIntent.InitIntent -> {
                // Each call launches its own coroutine, so the two requests run concurrently and
                // may finish in any order.
                loadDisciplines()
                checkAppVersion()
            }

            is TaskHomeIntent.DownloadApkIntent -> downloadApk()

            is TaskHomeIntent.UpdateApkFilePathIntent -> updateState { oldState ->
                oldState.copy(apkFilePath = intent.path)
            }
        }
    }

    fun checkAppVersion() {
        viewModelScope.launch {
            val versionName = AppInfo.versionName(context)!!
            // Strips the build suffix so the server sees a plain dotted version, e.g.
            // "2.3.1-parent" becomes "2.3.1".
            val versionCode = versionName.replace("-parent", "")
            executeRequest(this@TaskHomeViewModel) {
                tag("checkVersion")
                request { taskHomeRepository.getVersionInfo(versionCode) }
                onSuccess {
                    // A null body leaves the state untouched, so no dialog appears and versionInfo
                    // stays null.
                    if (it != null) {
                        updateState { oldState ->
                            // Versions are compared part by part as integers
                            oldState.copy(
                                showUpdateVersionDialog = (versionCode != it.newversion &&
                                        isVersionLower(versionCode, it.newversion)),
                                versionInfo = it
                            )
                        }
                    }
                }
                onError { }
            }
        }
    }

    /**
     * Returns true only when current sorts strictly before latest, with missing parts counted as
     * 0. For example, "1.2" vs "1.10" compares 2 < 10 and is lower, while "1.2" vs "1.2.0" counts
     * as equal and returns false. Every part must be numeric, or toInt throws.
     */
    private fun isVersionLower(current: String, latest: String): Boolean {
        val a = current.split(".").map { part -> part.toInt() }
        val b = latest.split(".").map { part -> part.toInt() }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x < y
        }
        return false
    }

    fun downloadApk() {
        // Swaps the update dialog for the download dialog before any work starts, so progress is
        // visible at once.
        updateState { oldState ->
            oldState.copy(showUpdateVersionDialog = false, showDownloadDialog = true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the VersionInfo stored by checkAppVersion; while it is null no download
            // starts.
            val info = state.value.versionInfo
            if (info != null) {
                ApkDownloader.get().download(info.downloadurl, context.filesDir.absolutePath, object :
                    DownloadCallback {
                    override fun onFail(errorMsg: String) {
                        updateState { oldState -> oldState.copy(showDownloadDialog = false) }
                        sendEffect(TaskEvent.ToastEvent(errorMsg))
                        LogUtils.log("downloadApk", errorMsg)
                    }

                    override fun onProgress(i: Int) {
                        LogUtils.log("downloadApk------", "Progress: $i")
                        // Converts a percentage to the 0–1 fraction the state holds, e.g. 45
                        // becomes 0.45.
                        updateState { oldState ->
                            oldState.copy(downloadProgress = i / 100.0f)
                        }
                    }

                    override fun onSuccess(filePath: String) {
                        updateState { oldState ->
                            oldState.copy(showDownloadDialog = false)
                        }
                        // The downloaded file's path leaves the view model only as this effect.
                        sendEffect(TaskEvent.InstallApkEvent(filePath))
                    }
                })
            }
        }
    }

    /**
     * 加载科目
     */
    fun loadDisciplines() {
        // Sets isLoading synchronously, so loading shows before the IO coroutine starts.
        updateState { oldState ->
            oldState.copy(loadState = oldState.loadState.copy(isLoading = true))
        }
        viewModelScope.launch(Dispatchers.IO) {
            executeRequest(this@TaskHomeViewModel) {
                tag("disciplines")
                request { taskHomeRepository.getDisciplines() }
                onLoading { loading ->
                    state.value.copy(loadState = state.value.loadState.copy(isLoading = loading))
                }
                onSuccess {
                    if (it != null) {
                        // The response is a list of groups. The first group with type 1 supplies
                        // the short subjects and the first with type 2 the long ones, and a
                        // missing group yields an empty list.
                        val shortDisciplines = it.find { it1 -> it1.type == 1 }
                        val longDisciplines = it.find { it1 -> it1.type == 2 }
                        updateState { oldState ->
                            oldState.copy(
                                shortDisciplines = shortDisciplines?.subjects
                                    ?: emptyList(),
                                longDisciplines = longDisciplines?.subjects ?: emptyList()
                            )
                        }
                    }
                }
                // Request failures reach the user as a toast with the error message.
                onError { error ->
                    sendEffect(TaskEvent.ToastEvent(error.message))
                }
            }
        }
    }
}
