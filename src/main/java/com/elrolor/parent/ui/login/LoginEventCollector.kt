/*
 * Turns one-shot login effects from the view model's effect flow into side effects. A successful
 * login navigates to the "/taskhome" route through NavigationHelper, and a toast effect shows its
 * message.
 */
package com.elrolor.parent.ui.login

import androidx.navigation.NavHostController
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.utils.ToastUtils
import com.elrolor.parent.ui.me.LoginEffect
import kotlinx.coroutines.flow.FlowCollector

class LoginEventCollector(private val nav: NavHostController) :
    FlowCollector<LoginEffect> {
    /**
     * The collecting coroutine handles each emitted effect in turn, so one effect finishes before
     * the next is taken.
     */
    override suspend fun emit(value: LoginEffect) {
        handleEvent(value)
    }

    private suspend fun handleEvent(effect: LoginEffect) {
        when (effect) {
            is LoginEffect.LoginSuccess -> {
                NavigationHelper.navigateSingleTop(
                    nav,
                    "/taskhome",
                    "/taskhome",
                    false
                )
            }

            is LoginEffect.ShowToast -> ToastUtils.show(effect.message)
        }
    }
}
