/*
 * Maps each UploadVideoEffect collected from a flow to a UI action. DismissEffect shows a fixed
 * resource toast and ShowToast shows its own message. NavigateBackEffect only sets the
 * caller-owned state to true.
 */
package com.elrolor.parent.ui.uploadvideo

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elrolor.base.utils.ToastUtils
import com.elrolor.parent.R
import kotlinx.coroutines.flow.FlowCollector

class UploadEventCollector(
    private val context: Context,
    private val state: MutableState<Boolean>,
) : FlowCollector<UploadVideoEffect> {

    override suspend fun emit(value: UploadVideoEffect) {
        when (value) {
            is UploadVideoEffect.DismissEffect -> {
                ToastUtils.show(context.getString(R.string.batch_upload_tips))
            }

            is UploadVideoEffect.ShowToast -> ToastUtils.show(value.message)
            is UploadVideoEffect.NavigateBackEffect -> state.value = true
        }
    }
}
