/*
 * One-off login screen effects: a no-op Empty, and a toast carrying its message text.
 */
package com.elrolor.parent.ui.login

import com.elrolor.base.core.MviEffect

sealed class LoginEffect : MviEffect() {
    object Empty : LoginEffect()
    data class ShowToast(val message: String) : LoginEffect()
}
