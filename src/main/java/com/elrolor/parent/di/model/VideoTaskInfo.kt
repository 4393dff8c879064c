/*
 * Holds one video task; only id is required, and every other field defaults to an empty or zero
 * value.
 */
package com.elrolor.parent.di.model

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoTaskInfo(
    val id: Int,

    val videoUri: Uri = Uri.EMPTY,

    val videoName: String = "",

    val videoSize: Long = 0L,

    val uploadedVideoUrl: String = "",

    val duration: Long = 0L,
)
