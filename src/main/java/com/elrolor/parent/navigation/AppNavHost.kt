/*
 * Builds the app's navigation shell: a Scaffold whose floating bottom tab bar appears only on tab
 * routes, wrapped around a CommonNavHost that maps each route string to its page. The current
 * back-stack entry drives everything, since its route decides whether the bar shows and which tab
 * is highlighted. Tab clicks update the highlight at once and then navigate through
 * NavigationHelper. Routes with path or query arguments read them from the entry's arguments, fall
 * back to defaults, and pass plain values to their pages.
 */
package com.elrolor.parent.navigation

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.elrolor.base.navigation.CommonNavHost
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.navigation.component.BottomNavigationBar
import com.elrolor.parent.ui.actcode.ActCodePage
import com.elrolor.parent.ui.login.LoginPage
import com.elrolor.parent.ui.me.MePage
import com.elrolor.parent.ui.promotion.PromotionPage
import com.elrolor.parent.ui.qrscan.QrScanPage
import com.elrolor.parent.ui.register.RegisterPage
import com.elrolor.parent.ui.sysmessage.SysMessagePage
import com.elrolor.parent.ui.task.TaskPage
import com.elrolor.parent.ui.taskhome.TaskHomePage
import com.elrolor.parent.ui.uploadhistory.UploadHistoryPage
import com.elrolor.parent.ui.uploadvideo.UpLoadVideoPage
import app.welcome.WelcomePage
import theme.AppColors

/**
 * 应用层 NavHost 扩展
 * 配置所有路由和 Tab 栏显示逻辑
 */
@Composable
fun AppNavHost(
    navController: NavHostController = rememberNavController(),
    modifier: Modifier = Modifier
) {
    // Highlighted tab index, kept across recompositions; it starts at 0, the first entry of
    // TabConfig.tabs.
    var selectedIndex by remember { mutableIntStateOf(0) }
    
    // Collected as state so a push or pop recomposes this function and refreshes the route, bar
    // visibility and highlight below.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the route template, such as "/task/{task_type}/{discipline_name}/{discipline_id}",
    // not the filled-in path, and it is null before the graph has a destination.
    val currentRoute = currentBackStackEntry?.destination?.route
    
    // The bar shows only when TabConfig.isTabRoute returns true for this route, so detail pages
    // such as "/qrscan" render without it.
    val isShowBottomBar = TabConfig.isTabRoute(currentRoute)
    
    // 当前路由变化时更新选中状态
    LaunchedEffect(currentRoute) {
        // A non-tab route gives -1, so the old index is kept and the last tab is still highlighted
        // when the user comes back to a tab page.
        val index = TabConfig.tabs.indexOfFirst { it.route == currentRoute }
        if (index != -1) {
            selectedIndex = index
        }
    }
    
    // Written with full package names here because the material3 imports are not at the top of the
    // file.
    androidx.compose.material3.Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            if (isShowBottomBar) {
                // The horizontal and bottom padding plus rounded corners make the bar float inset
                // from the screen edges instead of spanning the full width.
                androidx.compose.material3.Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 4.dp)
                        .padding(bottom = 10.dp),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp)
                ) {
                    // onTabClick sets selectedIndex before navigating, so the highlight changes on
                    // the tap; the LaunchedEffect then sets the same index again once the route
                    // changes.
                    BottomNavigationBar(
                        tabs = TabConfig.tabs,
                        selectedIndex = selectedIndex,
                        onTabClick = { index ->
                            selectedIndex = index
                            val tab = TabConfig.tabs[index]
                            NavigationHelper.navigateBottomTab(navController, tab.route)
                        },
                        // 使用主题中的颜色参数
                        containerColor = androidx.compose.ui.graphics.Color.White,
                        contentColor = AppColors.primary(),
                        indicatorColor = AppColors.primary().copy(alpha = 0.8f)
                    )
                }
            }
        }
    ) { innerPadding ->
        // 顶部内边距置为 0，其余沿用 Scaffold 的内边距
        val adjustedPadding = PaddingValues(
            top = 0.dp,
            start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
            end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
            bottom = innerPadding.calculateBottomPadding()
        )

        // The primary-colour background is applied before the padding, so it also fills the padded
        // margins around the pages.
        CommonNavHost(
            navController = navController,
            startDestination = TabConfig.getHomeRoute(),
            modifier = Modifier
                .background(AppColors.primary())
                .padding(adjustedPadding)
        ) {
            // ==================== 启动相关 ====================
            composable("/welcome") {
                WelcomePage(nav = navController)
            }
            
            // ==================== 认证相关 ====================
            composable("/register") {
                RegisterPage(nav = navController)
            }
            
            // ==================== 主流程 - Tab 页面 ====================
            // 登录页面路由
            composable("/login") {
                LoginPage(nav = navController)
            }
           // The start destination comes from TabConfig.getHomeRoute(), so it is one of these
           // routes and not necessarily "/welcome".
           composable("/taskhome") {
                TaskHomePage(nav = navController)
            }
            // 推广页面路由
            composable("/promotion") {
                // Unlike the other pages, this one is obtained from a shared instance whose
                // getPromotionPage() returns a composable lambda, and the second pair of
                // parentheses invokes it; no navController is passed.
                val promotionPageInstance = PromotionPage.instance
                promotionPageInstance.getPromotionPage()()
            }

            composable("/me") {
                MePage(nav = navController)
            }
            composable("/qrscan") {
                QrScanPage(controller = navController)
            }
            // A missing or empty segment gives the default "", which is passed on unchanged to
            // ActCodePage.
            composable(
                route = "/actcode/{qr_scan_result}",
                arguments = listOf(
                    navArgument("qr_scan_result") { type = NavType.StringType; defaultValue = "" }
                )
            ) { backStackEntry ->
                val qrScanCode = backStackEntry.arguments?.getString("qr_scan_result") ?: ""
                ActCodePage(nav = navController, scanResult = qrScanCode)
            }

            // Every argument has a default, so a lookup that finds nothing still yields 0 or ""
            // through the elvis fallbacks below.
            composable(
                route = "/task/{task_type}/{discipline_name}/{discipline_id}",
                arguments = listOf(
                    navArgument("task_type") { type = NavType.IntType; defaultValue = 0 },
                    navArgument("discipline_name") { type = NavType.StringType; defaultValue = "" },
                    navArgument("discipline_id") { type = NavType.IntType; defaultValue = 0 }
                )
            ) { backStackEntry ->
                val taskType = backStackEntry.arguments?.getInt("task_type") ?: 0
                val disciplineName = backStackEntry.arguments?.getString("discipline_name") ?: ""
                val disciplineId = backStackEntry.arguments?.getInt("discipline_id") ?: 0

                TaskPage(
                    nav = navController,
                    taskType = taskType,
                    disciplineName = disciplineName,
                    disciplineId = disciplineId
                )
            }

            // Required values travel as path segments and optional ones as query parameters, so a
            // caller may leave out the cover image or the name, for example
            // "/uploadvideo/1/42/Math/7".
            composable(
                route = "/uploadvideo/{task_type}/{task_id}/{discipline_name}/{discipline_id}?task_cover_image={task_cover_image}&task_name={task_name}",
                arguments = listOf(
                    navArgument("task_type") { type = NavType.IntType; defaultValue = 0 },
                    navArgument("task_id") { type = NavType.IntType; defaultValue = 0 },
                    navArgument("task_cover_image") {
                        type = NavType.StringType
                        defaultValue = ""
                        // Nullable lets a caller pass an explicit null; the elvis below turns that
                        // into "".
                        nullable = true
                    },
                    navArgument("task_name") {
                        type = NavType.StringType
                        defaultValue = ""
                        nullable = true
                    },
                    navArgument("discipline_name") { type = NavType.StringType; defaultValue = "" },
                    navArgument("discipline_id") { type = NavType.IntType; defaultValue = 0 }
                )
            ) { backStackEntry ->
                val taskType = backStackEntry.arguments?.getInt("task_type") ?: 0
                val taskId = backStackEntry.arguments?.getInt("task_id") ?: 0
                val disciplineName = backStackEntry.arguments?.getString("discipline_name") ?: ""
                val disciplineId = backStackEntry.arguments?.getInt("discipline_id") ?: 0
                // Percent escapes are decoded here, so "a%20b" becomes "a b"; an empty value skips
                // decoding and stays "".
                val taskCoverImage = (backStackEntry.arguments?.getString("task_cover_image") ?: "").let {
                    if (it.isNotEmpty()) Uri.decode(it) else ""
                }
                val taskName = (backStackEntry.arguments?.getString("task_name") ?: "").let {
                    if (it.isNotEmpty()) Uri.decode(it) else ""
                }

                // Only the cover image and the task name get this extra decoding; the discipline
                // name goes through as it was read.
                UpLoadVideoPage(
                    nav = navController,
                    taskType = taskType,
                    taskId = taskId,
                    coverImage = taskCoverImage,
                    taskName = taskName,
                    disciplineName = disciplineName,
                    disciplineId = disciplineId
                )
            }

            // No arguments are passed; this page gets only the controller.
            composable("/uploadhistory") {
                UploadHistoryPage(nav = navController)
            }

            // A plain route with no arguments, like "/uploadhistory" above it.
            composable("/sysmessage") {
                SysMessagePage(nav = navController)
            }
        }
    }
}
