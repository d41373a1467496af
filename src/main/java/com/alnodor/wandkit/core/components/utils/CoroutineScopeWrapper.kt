package com.alnodor.wandkit.core.components.utils

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.CoroutineScope

/**
 * Wrapper around [CoroutineScope] to allow storing a CoroutineScope in [InstanceKeeper].
 */
internal class CoroutineScopeWrapper(val scope: CoroutineScope) : InstanceKeeper.Instance {

    /**
     * Cancellation is left to the lifecycle subscription made when the scope was created.
     */
    override fun onDestroy() {
        // No-op
    }
}
