package com.elrolor.parent.ui.me

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** The Me rows read and set the page's hoisted states through these. */
fun getUiState(state: State<MeUiState>): MeUiState = state.value

fun setPickerModeValue(state: MutableState<Int>, mode: Int) {
    state.value = mode
}

fun setSheetVisibleFlag(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

fun setPasswordDialogFlag(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
