package com.elrolor.base.network.model

/** The newest app version of api/index/version: its name, release notes and APK address. */
data class VersionInfo(
    val newversion: String,
    val content: String?,
    val downloadurl: String
)
