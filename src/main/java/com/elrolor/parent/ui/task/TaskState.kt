/*
 * Task screen state: loading flags, the whole response and its data list, plus the type and
 * discipline that data was loaded for.
 */
package com.elrolor.parent.ui.task

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags
import com.elrolor.parent.di.model.Data
import com.elrolor.parent.di.model.TaskDetailsInfo

data class TaskState(
    val loadState: ComposeFlags = ComposeFlags(),
    val taskDetailsInfo: TaskDetailsInfo? = null,
    val taskDetails: List<Data> = emptyList(),
    val taskType: Int = 0,
    val disciplineId: Int = 0,
) : BaseState()
