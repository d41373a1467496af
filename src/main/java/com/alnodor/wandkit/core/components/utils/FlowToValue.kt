package com.alnodor.wandkit.core.components.utils

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Converts a [StateFlow] into a [Value] tied to the specified [scope].
 *
 * The returned [Value] reflects the latest value of the flow and updates whenever the flow emits.
 */
fun <T : Any> StateFlow<T>.toValue(scope: CoroutineScope): Value<T> = StateFlowValue(
    source = this,
    scope = scope,
)
