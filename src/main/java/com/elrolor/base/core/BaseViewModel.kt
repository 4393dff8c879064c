package com.elrolor.base.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * The pages' view-model base: one state flow [S], intents [I] that [handleIntent] maps, and
 * one-off effects [E] (toasts, navigation) that a page collects once each.
 */
abstract class BaseViewModel<S, I, E>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    private val effectChannel = Channel<E>(Channel.BUFFERED)
    val effect: Flow<E> = effectChannel.receiveAsFlow()

    abstract fun handleIntent(intent: I)

    fun updateState(reducer: (S) -> S) {
        mutableState.update(reducer)
    }

    fun sendEffect(effect: E) {
        effectChannel.trySend(effect)
    }

    /** The request helpers hand back the state that an onLoading block made. */
    @Suppress("UNCHECKED_CAST")
    internal fun replaceState(newState: Any?) {
        mutableState.value = newState as S
    }
}

/** Base of every page state. */
abstract class BaseState

/** Base of the one-off effects. */
abstract class MviEffect

/** The loading flag that StateLayout shows. */
data class ComposeFlags(val isLoading: Boolean = false)

/** A failed request: the server's message, or the error's. */
data class ErrorMessage(val message: String)

/** Effects of pages that have no effect type of their own. */
sealed class UiEvent : MviEffect() {
    data class ShowMessage(val message: String) : UiEvent()
}
