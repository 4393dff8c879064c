package com.elrolor.base.navigation

import androidx.navigation.NavHostController

/** The app's page moves: back, a single-top navigation and the bottom tab switch. */
object NavigationHelper {

    fun back(navController: NavHostController) {
        navController.popBackStack()
    }

    fun navigateSingleTop(navController: NavHostController, route: String) {
        navController.navigate(route) { launchSingleTop = true }
    }

    /** Goes to [route], first popping the back stack up to [popUpToRoute] (and it too when [inclusive]). */
    fun navigateSingleTop(navController: NavHostController, route: String, popUpToRoute: String, inclusive: Boolean) {
        navController.navigate(route) {
            launchSingleTop = true
            popUpTo(popUpToRoute) { this.inclusive = inclusive }
        }
    }

    @JvmName("navigateSingleTopFrom")
    fun NavHostController.navigateSingleTop(route: String) = navigateSingleTop(this, route)

    /** A tab keeps one entry: the stack is popped to the graph's start, with state saved and restored. */
    fun navigateBottomTab(navController: NavHostController, route: String) {
        navController.navigate(route) {
            popUpTo(navController.graph.startDestinationId) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}
