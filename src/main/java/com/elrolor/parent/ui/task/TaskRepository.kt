package com.elrolor.parent.ui.task

import com.elrolor.parent.network.ParentApiService

class TaskRepository(private val parentApiService: ParentApiService) {

    /**
     * All arguments are strings and pass through unchanged under the same names.
     */
    suspend fun getTaskList(
        level: String,
        disciplineId: String,
        taskType: String
    ) = parentApiService.getTaskList(
        level = level,
        disciplineId = disciplineId,
        taskType = taskType
    )
}
