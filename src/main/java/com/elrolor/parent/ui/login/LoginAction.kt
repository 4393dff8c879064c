/*
 * User actions on the login screen: three carry a new field value, while LoginSubmit is a
 * singleton carrying none.
 */
package com.elrolor.parent.ui.login

import com.elrolor.base.core.CoreBase

sealed class LoginAction : CoreBase() {
    data class UpdatePhone(val phone: String) : LoginAction()
    data class UpdatePassword(val password: String) : LoginAction()
    data class ToggleProtocolAgreement(val isAgreed: Boolean) : LoginAction()
    object LoginSubmit : LoginAction()
}
