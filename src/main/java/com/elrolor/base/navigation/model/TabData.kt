package com.elrolor.base.navigation.model

/** A bottom tab: its title, its icon and selected icon, and the route it opens. */
data class TabData(
    val titleRes: Int,
    val iconRes: Int,
    val selectedIconRes: Int,
    val route: String
)
