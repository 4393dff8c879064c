/*
 * Turns a load intent into a live subscription on the task creator's full task list. The state is
 * first marked as loading, then each emitted list of batch task entities clears the loading flag
 * and replaces the shown records. Only one subscription is kept at a time.
 */
package com.elrolor.parent.ui.uploadhistory

import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.UiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.elrolor.parent.upload.TaskCreator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 描述 上传历史记录的ViewModel类
 */
@HiltViewModel
class UploadHistoryViewModel @Inject constructor(private val taskCreator: TaskCreator) :
    BaseViewModel<UploadHistoryState, UploadHistoryIntent, UiEvent>(UploadHistoryState()) {
    /**
     * Holds the running collection, so a repeated load can cancel it before starting another.
     */
    private var observeJob: Job? = null
    override fun handleIntent(intent: UploadHistoryIntent) {
        when (intent) {
            is UploadHistoryIntent.LoadIntent -> {
                observeTasks()
            }
        }
    }

    /**
     * 监听任务
     */
    fun observeTasks() {
        // 将当前的ViewState设置为加载状态
        updateState { it.copy(loadState = it.loadState.copy(isLoading = true)) }

        // Cancelling first keeps two collectors from racing to write records into the state.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            // Each emission replaces all records, even with an empty list; collection runs until
            // viewModelScope is cancelled or observeTasks is called again.
            taskCreator.getAllTasks().collect { records ->
                // 更新上传记录
                updateState { it.copy(loadState = it.loadState.copy(isLoading = false), uploadRecords = records) }
            }
        }
    }
}
