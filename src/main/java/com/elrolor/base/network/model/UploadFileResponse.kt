package com.elrolor.base.network.model

/** The answer of api/common/upload: the address the uploaded file is served at. */
data class UploadFileResponse(
    val fullurl: String
)
