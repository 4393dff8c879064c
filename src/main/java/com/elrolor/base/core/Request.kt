package com.elrolor.base.core

import androidx.lifecycle.viewModelScope
import com.elrolor.base.network.model.BaseResponse
import com.elrolor.base.utils.LogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * One request of a view model: [request] makes the call, [onLoading] gives the state to show while it
 * runs (true) and after it (false), [onSuccess] gets the data of a code-1 answer (which may be null),
 * [onError] the server's message or the failure's.
 */
class RequestBuilder<T> {
    internal var tag = ""
    internal var call: (suspend () -> BaseResponse<T>)? = null
    internal var loading: ((Boolean) -> Any?)? = null
    internal var success: (T?) -> Unit = {}
    internal var error: (ErrorMessage) -> Unit = {}

    fun tag(name: String) {
        tag = name
    }

    fun request(block: suspend () -> BaseResponse<T>) {
        call = block
    }

    fun onLoading(block: (Boolean) -> Any?) {
        loading = block
    }

    fun onSuccess(block: (T?) -> Unit) {
        success = block
    }

    fun onError(block: (ErrorMessage) -> Unit) {
        error = block
    }
}

/** Runs one request in the caller's coroutine. */
suspend fun <T> executeRequest(viewModel: BaseViewModel<*, *, *>, block: RequestBuilder<T>.() -> Unit) {
    val builder = RequestBuilder<T>().apply(block)
    val call = builder.call ?: return
    builder.loading?.let { viewModel.replaceState(it(true)) }
    val response = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogUtils.e(builder.tag, "request failed", e)
        builder.loading?.let { viewModel.replaceState(it(false)) }
        builder.error(ErrorMessage(e.message ?: e.toString()))
        return
    }
    builder.loading?.let { viewModel.replaceState(it(false)) }
    if (response.code == 1) builder.success(response.data) else builder.error(ErrorMessage(response.message))
}

/** Runs one request in the view model's scope. */
fun <T> BaseViewModel<*, *, *>.request(block: RequestBuilder<T>.() -> Unit) {
    viewModelScope.launch { executeRequest(this@request, block) }
}
