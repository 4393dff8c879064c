/*
 * Consumes LoginEffect values as a FlowCollector and turns each one into a UI action. A successful
 * login navigates to the welcome route, and a toast effect displays the message it carries.
 */
package com.elrolor.parent.ui.me

import androidx.navigation.NavHostController
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录效果 FlowCollector
 */
class NavigateWelcomeCollector(private val navController: NavHostController) :
    FlowCollector<LoginEffect> {
    override suspend fun emit(value: LoginEffect) {
        when (val effect = value) {
            is LoginEffect.LoginSuccess -> {
                NavigationHelper.navigateSingleTop(navController, "/welcome", "/welcome", true)
            }

            is LoginEffect.ShowToast -> {
                ToastUtils.show(effect.message)
            }
        }
    }
}
