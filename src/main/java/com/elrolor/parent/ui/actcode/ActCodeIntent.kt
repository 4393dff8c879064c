/*
 * Intents for the activation-code screen; the one shown carries scanned text.
 */
package com.elrolor.parent.ui.actcode

import com.elrolor.base.core.CoreBase

sealed class ActCodeIntent : CoreBase() {

    /**
     * 扫码结果
     */
    data class ActCodeGetIntent(val scanResult: String) : ActCodeIntent()
}
