/*
 * Turns UpdateTask intents into a task list request. On success, it stores the response, its data
 * list and the query parameters in TaskState.
 */
package com.elrolor.parent.ui.task

import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.UiEvent
import com.elrolor.base.core.executeRequest
import com.elrolor.base.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class TaskViewModel @Inject constructor(private val taskRepository: TaskRepository) : BaseViewModel<TaskState, TaskIntent, UiEvent>(TaskState()) {

    override fun handleIntent(intent: TaskIntent) = when (intent) {
        is TaskIntent.UpdateTask -> loadTaskDetails(intent.taskType, intent.disciplineId)
    }

    fun loadTaskDetails(taskType: Int, disciplineId: Int) {
        viewModelScope.launch {
            executeRequest(this@TaskViewModel) {
                tag("getTaskList")
                request {
                    // The level is always "1", and the ids are sent as strings, so taskType 2 and
                    // disciplineId 5 give page "1", subjectId "5" and type "2".
                    taskRepository.getTaskList("1", disciplineId.toString(), taskType.toString())
                }
                onLoading {
                    state.value.copy(loadState = state.value.loadState.copy(isLoading = it))
                }
                onSuccess {
                    // A null response or null data leaves the whole state unchanged, including the
                    // earlier taskType and disciplineId.
                    if (it != null && it.data != null) {
                        updateState { state ->
                            state.copy(taskDetailsInfo = it, taskDetails = it.data, taskType = taskType, disciplineId = disciplineId)
                        }
                    }
                }
            }
        }
    }
}
