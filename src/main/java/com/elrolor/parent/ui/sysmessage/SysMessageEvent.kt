/*
 * Sealed event hierarchy whose only subtype, Empty, carries no data.
 */
package com.elrolor.parent.ui.sysmessage

import com.elrolor.base.core.CoreBase

sealed class SysMessageEvent : CoreBase() {
    object Empty : SysMessageEvent()
}
