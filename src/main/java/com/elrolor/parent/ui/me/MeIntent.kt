package com.elrolor.parent.ui.me

import com.elrolor.base.core.CoreBase

/** What the Me page asks of its view model. */
sealed class MeIntent : CoreBase() {
    /** Load the user info and the system offline time. */
    object SubmitIntent : MeIntent()
    data class PasswordChangedIntent(val password: String) : MeIntent()
    data class RewardRatioTimeIntent(val value: Int) : MeIntent()
    data class WeChatTimeIntent(val value: Int) : MeIntent()
    /** Sets the parent-task reward ratio. */
    data class PhoneChangedIntent(val value: Int) : MeIntent()
    /** Logs out. */
    object ProtocolToggleIntent : MeIntent()
}
