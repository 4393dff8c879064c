/*
 * Task screen intents; UpdateTask requests a reload for a type and discipline.
 */
package com.elrolor.parent.ui.task

import com.elrolor.base.core.CoreBase

sealed class TaskIntent() : CoreBase() {
    data class UpdateTask(val taskType: Int, val disciplineId: Int) : TaskIntent()
}
