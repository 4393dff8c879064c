package com.elrolor.base.network.model

/** A subject that tasks are made for, with its icon's URL. */
data class Subject(
    val id: Int,
    val name: String,
    val image: String
)
