/*
 * Stores the promotion route's content as a composable lambda that ignores its back-stack entry
 * and renders PromotionPage.
 */
package com.elrolor.parent.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.elrolor.parent.ui.promotion.PromotionPage

/**
 * AppNavHost 中 promotion 路由的页面内容。
 */
internal object AppNavHostLambdas {
    val promotionPage: @Composable (NavBackStackEntry) -> Unit = { PromotionPage() }
}
