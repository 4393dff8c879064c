/*
 * Runs the upload-video screen: handleIntent routes each UI intent to a handler that either copies
 * UpLoadVideoState or sends a one-shot effect such as a toast or navigation. Videos join the list
 * one at a time or from a scanned folder tree, are deduplicated by URI and kept sorted by name.
 * Uploading takes two steps: the password is checked through the repository, and only on success
 * does submitUpload pass the current state to TaskCreator.
 */
package com.elrolor.parent.ui.uploadvideo

import android.content.Context
import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.executeRequest
import com.elrolor.parent.R
import com.elrolor.parent.di.model.VideoTaskInfo
import com.elrolor.parent.upload.TaskCreator

import app.media.scan.VideoInfoReader
import app.media.scan.VideoNameComparatorHolder
import app.media.scan.VideoScanner

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class UploadVideoViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val taskCreator: TaskCreator,
    private val uploadVideoRepository: UploadVideoRepository
) : BaseViewModel<UpLoadVideoState, UploadVideoIntent, UploadVideoEffect>(UpLoadVideoState()) {

    /**
     * The cover is stored as its string form and turned back into a Uri only in submitUpload;
     * RetryIntent reruns the checks in validateAndSubmit.
     */
    override fun handleIntent(intent: UploadVideoIntent) {
        when (intent) {
            is UploadVideoIntent.InitDataIntent -> applyTaskUpdate(intent.taskType, intent.taskId, intent.subjectId, intent.taskName)
            is UploadVideoIntent.UpdateTaskNameIntent -> setTaskName(intent.taskName)
            is UploadVideoIntent.UpdateVideoTaskIntent -> addSingleVideo(intent.uri)
            is UploadVideoIntent.UpdateVideoFolderIntent -> addPickedVideos(intent.folderUri)
            is UploadVideoIntent.UpdateCoverIntent -> updateState { it.copy(uploadCover = intent.uri.toString()) }
            is UploadVideoIntent.VerifySecurityPasswordIntent -> verifyPassword(intent.password)
            is UploadVideoIntent.RetryIntent -> validateAndSubmit()
        }
    }

    /**
     * Copies the four task fields from the init intent, leaving videos, cover and load state
     * unchanged.
     */
    private fun applyTaskUpdate(taskType: Int, taskId: Int, subjectId: Int, taskName: String) {
        updateState { withUploadProgress(taskName, taskType, subjectId, taskId, it) }
    }

    private fun withUploadProgress(
        taskName: String,
        taskType: Int,
        subjectId: Int,
        taskId: Int,
        current: UpLoadVideoState
    ): UpLoadVideoState {
        return current.copy(
            taskName = taskName,
            taskType = taskType,
            subjectId = subjectId,
            taskId = taskId
        )
    }

    private fun setTaskName(taskName: String) {
        updateState { withTaskName(taskName, it) }
    }

    private fun withTaskName(taskName: String, current: UpLoadVideoState): UpLoadVideoState {
        return current.copy(taskName = taskName)
    }

    /**
     * Each scanned entry is a tuple read as name, size, URI and duration through first, second,
     * third and fourth.
     */
    private fun addPickedVideos(folderUri: Uri) {
        viewModelScope.launch {
            updateState { it.copy(loadState = it.loadState.copy(isLoading = true)) }
            // The snapshot is taken after the loading flag is set, and both the filtering and the
            // id numbering below use it.
            val existing = state.value.videoTaskInfo
            val scanned = VideoScanner.listVideosInTree(context, folderUri)
            // Entries whose URI is already listed are dropped, and new ids follow the existing
            // count: with 3 existing videos and 2 new ones, the new ids are 4 and 5.
            val newInfos = scanned
                .filter { videoInfo -> existing.none { it.videoUri == videoInfo.third } }
                .mapIndexed { index, videoInfo ->
                    VideoTaskInfo(
                        id = existing.size + 1 + index,
                        videoUri = videoInfo.third,
                        videoName = videoInfo.first,
                        videoSize = videoInfo.second,
                        duration = videoInfo.fourth
                    )
                }
            // An empty result only adds the toast, and the merge and loading reset below still
            // run, so the spinner is cleared.
            if (newInfos.isEmpty()) {
                sendEffect(UploadVideoEffect.ShowToast(context.getString(R.string.no_new_videos)))
            }
            // After sorting by name, ids no longer match list positions.
            val merged = (existing + newInfos).sortedWith(
                compareBy(VideoNameComparatorHolder) { it.videoName }
            )
            updateState {
                it.copy(
                    videoTaskInfo = merged,
                    loadState = it.loadState.copy(isLoading = false)
                )
            }
        }
    }

    private fun addSingleVideo(uri: Uri) {
        viewModelScope.launch {
            updateState { it.copy(loadState = it.loadState.copy(isLoading = true)) }
            // Metadata is read before the snapshot and uses the same tuple layout as the folder
            // scan.
            val info = VideoInfoReader.readVideoInfo(context, uri)
            val existing = state.value.videoTaskInfo
            // A duplicate URI must clear the loading flag before returning, because the reset at
            // the end is skipped.
            if (existing.any { it.videoUri == info.third }) {
                sendEffect(UploadVideoEffect.ShowToast(context.getString(R.string.video_already_added)))
                updateState { it.copy(loadState = it.loadState.copy(isLoading = false)) }
                return@launch
            }
            // The id is one past the current count, for example 4 when three videos are listed.
            val newInfo = VideoTaskInfo(
                id = existing.size + 1,
                videoUri = info.third,
                videoName = info.first,
                videoSize = info.second,
                duration = info.fourth
            )
            val merged = (existing + listOf(newInfo)).sortedWith(
                compareBy(VideoNameComparatorHolder) { it.videoName }
            )
            updateState {
                it.copy(
                    videoTaskInfo = merged,
                    loadState = it.loadState.copy(isLoading = false)
                )
            }
        }
    }

    private fun validateAndSubmit() {
        viewModelScope.launch {
            val current = state.value
            // The name is checked first, so if both the name and the videos are missing, only the
            // name toast appears. Passing both checks sends NavigateBackEffect and starts no
            // upload.
            if (current.taskName.isEmpty()) {
                sendEffect(UploadVideoEffect.ShowToast(context.getString(R.string.input_task_name_tips)))
                return@launch
            }
            if (current.videoTaskInfo.isEmpty()) {
                sendEffect(UploadVideoEffect.ShowToast(context.getString(R.string.select_video_tips)))
                return@launch
            }
            sendEffect(UploadVideoEffect.NavigateBackEffect)
        }
    }

    private fun verifyPassword(password: String) {
        viewModelScope.launch {
            // onLoading maps the loading flag into a state copy, success moves on to submitUpload,
            // and a failure shows the exception message as a toast.
            executeRequest(this@UploadVideoViewModel) {
                tag("verifySecurityPassword")
                request { uploadVideoRepository.verifyPassword(password) }
                onLoading { isLoading -> state.value.copy(loadState = state.value.loadState.copy(isLoading = isLoading)) }
                onSuccess { submitUpload() }
                onError { exception -> sendEffect(UploadVideoEffect.ShowToast(exception.message)) }
            }
        }
    }

    private fun submitUpload() {
        viewModelScope.launch {
            val current = state.value
            // An empty cover string becomes a null cover. DismissEffect is sent only after this
            // call returns.
            taskCreator.createTaskWithUpload(
                videoTaskInfo = current.videoTaskInfo,
                subjectId = current.subjectId,
                taskType = current.taskType,
                taskName = current.taskName,
                coverUri = current.uploadCover.takeIf { it.isNotEmpty() }?.let(Uri::parse)
            )
            sendEffect(UploadVideoEffect.DismissEffect)
        }
    }
}
