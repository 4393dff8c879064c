/*
 * One-off effects of the upload video screen: show a toast message, dismiss, or navigate back.
 */
package com.elrolor.parent.ui.uploadvideo

import com.elrolor.base.core.MviEffect

/**
 * 描述 上传视频页面的副作用
 */
sealed class UploadVideoEffect : MviEffect() {
    data class ShowToast(val message: String) : UploadVideoEffect()
    object DismissEffect : UploadVideoEffect()
    object NavigateBackEffect : UploadVideoEffect()

}
