/*
 * Immutable record of a video draft's id, URI string, name, size and duration.
 */
package com.elrolor.parent.di.model

data class VideoTaskDraftItem(
    val id: Int,
    val videoUriString: String,
    val videoName: String,
    val videoSize: Long,
    val duration: Long
)
