package com.elrolor.parent.ui.task

import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.ActionCollector
import com.elrolor.base.core.BaseViewModel
import kotlinx.coroutines.launch

class TaskViewModel(private val taskRepository: TaskRepository) : BaseViewModel<TaskState, TaskIntent>(TaskState()) {

    override fun f(event: TaskIntent) {
        handleIntent(event)
    }

    fun handleIntent(intent: TaskIntent) = when (intent) {
        is TaskIntent.UpdateTask -> loadTaskDetails(intent.taskType, intent.disciplineId)
    }

    fun loadTaskDetails(taskType: Int, disciplineId: Int) {
        viewModelScope.launch {
            ActionCollector.g(this@TaskViewModel) {
                f("getTaskList")
                j {
                    // The level is always "1", and the ids go as decimal text, e.g. taskType 2
                    // becomes "2".
                    taskRepository.getTaskList("1", disciplineId.toString(), taskType.toString())
                }
                g {
                    state.value.copy(loadState = state.value.loadState.copy(it))
                }
                i {
                    // A null response or null data leaves the whole state unchanged, including the
                    // previous taskType and disciplineId.
                    if (it != null && it.data != null) {
                        k { state ->
                            state.copy(taskDetailsInfo = it, taskDetails = it.data, taskType = taskType, disciplineId = disciplineId)
                        }
                    }
                }
            }
        }
    }
}
