/*
 * Forwards task list queries to ParentApiService, renaming the arguments: level becomes page,
 * disciplineId becomes subjectId and taskType becomes type.
 */
package com.elrolor.parent.ui.task

import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class TaskRepository @Inject constructor(private val parentApiService: ParentApiService) {

    suspend fun getTaskList(
        level: String,
        disciplineId: String,
        taskType: String
    ) = parentApiService.getTaskList(
        page = level,
        subjectId = disciplineId,
        type = taskType
    )
}
