/*
 * Draws an empty, full-width row of the given height; PickerColumn places two of them before the
 * number rows so the first value can sit in the centre band when scrolling starts.
 */
package com.elrolor.parent.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class PickerTopPadding(private val height: Dp) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        Box(Modifier
            .height(height)
            .fillMaxWidth())
    }
}
