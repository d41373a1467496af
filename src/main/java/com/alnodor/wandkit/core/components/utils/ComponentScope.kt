package com.alnodor.wandkit.core.components.utils

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.doOnDestroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Creates a new [CoroutineScope] tied to a [Lifecycle].
 *
 * The scope is created with [Dispatchers.Main].
 */
internal fun Lifecycle.coroutineScope(): CoroutineScope {
    // Main.immediate runs work inline when already on the main thread; SupervisorJob keeps one
    // failed child from cancelling siblings.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    if (state != Lifecycle.State.DESTROYED) {
        // Cancels every coroutine launched in this scope once the lifecycle ends.
        doOnDestroy { scope.cancel() }
    } else {
        // An already destroyed lifecycle would never call onDestroy, so the scope is cancelled
        // right away instead of leaking.
        scope.cancel()
    }
    return scope
}

/**
 * Retrieves or lazily creates a [CoroutineScope] for the component associated with this [ComponentContext].
 *
 * The scope is stored in the component's [InstanceKeeper] and tied to its [Lifecycle].
 */
val ComponentContext.componentScope: CoroutineScope get() {
    // Reuses the kept scope on later calls, so repeated access never creates a second scope per
    // context; one that an old lifecycle cancelled is replaced.
    return (instanceKeeper.get(ComponentScopeKey) as? CoroutineScopeWrapper)?.scope?.takeIf { it.isActive }
        ?: lifecycle.coroutineScope().also {
            instanceKeeper.remove(ComponentScopeKey)
            instanceKeeper.put(ComponentScopeKey, CoroutineScopeWrapper(it))
        }
}
