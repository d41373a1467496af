/*
 * Adapts a StateFlow to Decompose's Value. It reads the flow's current value directly and forwards
 * emissions to each subscriber through a collector launched in the given scope.
 */
package com.alnodor.wandkit.core.components.utils

import com.arkivanov.decompose.Cancellation
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Internal implementation of [Value] backed by [StateFlow].
 */
internal class StateFlowValue<out T : Any>(
    val source: StateFlow<T>,
    private val scope: CoroutineScope,
) : Value<T>() {

    override val value: T
        get() = source.value

    override fun subscribe(observer: (T) -> Unit): Cancellation {
        // Collecting a StateFlow starts with its current value, so the observer first receives
        // that value and then each later change.
        val job = source
            .onEach { observer(it) }
            .launchIn(scope)

        return Cancellation { job.cancel() }
    }
}
