/*
 * Defines the three bottom tabs with their label, icons and route, and picks the start route from
 * a stored login flag.
 */
package com.elrolor.parent.navigation

import com.elrolor.base.navigation.model.TabData
import com.elrolor.base.utils.AppHelper
import com.elrolor.parent.R

/**
 * Tab 与路由配置。
 */
object TabConfig {

    // Tab 配置
    val tabs = listOf(
        TabData(R.string.parent_task, R.mipmap.icon_parent_task, R.mipmap.icon_parent_task_selected, "/taskhome"),
        TabData(R.string.hire, R.mipmap.icon_hire, R.mipmap.icon_hire_selected, "/promotion"),
        TabData(R.string.me, R.mipmap.icon_me, R.mipmap.icon_me_selected, "/me")
    )

    /**
     * 获取首页路由。
     * 若已登录则进入 Tab 首页，否则进入欢迎页。
     */
    fun getHomeRoute(): String =
        if (isLoggedIn()) "/taskhome" else "/welcome"

    /**
     * 判断给定路由是否为 Tab 路由
     */
    fun isTabRoute(route: String?): Boolean = tabs.any { it.route == route }

    /**
     * Reads the stored "isLogin" flag through AppHelper and defaults to false when it is unset, so
     * getHomeRoute then returns "/welcome".
     */
    fun isLoggedIn(): Boolean = AppHelper.getBoolean("isLogin", false)
}
