package com.elrolor.base.network.model

/** One group of subjects of api/task/getTaskSelection: type 1 short-term, 2 long-term. */
data class DisciplineInfo(
    val type: Int,
    val subjects: List<Subject>
)
