/*
 * Wraps Compose Navigation's NavHost around a graph the caller builds from string routes, on a
 * controller the caller keeps for navigating.
 */
package com.elrolor.base.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** The app's NavHost: string routes, starting at [startDestination]. */
@Composable
fun CommonNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit
) {
    // startDestination must be a route that builder declares, or NavHost fails when it builds the
    // graph.
    NavHost(navController = navController, startDestination = startDestination, modifier = modifier, builder = builder)
}
