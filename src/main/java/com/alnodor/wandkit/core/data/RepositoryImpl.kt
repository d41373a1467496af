package com.alnodor.wandkit.core.data

import com.alnodor.wandkit.core.config.AppConfiguration
import com.alnodor.wandkit.core.domain.infrastructure.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Base of the repositories: a failed backend call is logged, never thrown. */
internal abstract class RepositoryImpl(
    protected val appConfiguration: AppConfiguration,
    protected val logger: Logger,
) {
    /** Emits the block's result once, or defaultValue when the block fails. */
    protected fun <T> repositoryFlow(defaultValue: T, block: suspend () -> T): Flow<T> =
        flow { emit(block()) }.catch { error ->
            logger.error("Request failed", error)
            // The flow ends after this single fallback, so first() gets defaultValue rather than
            // an exception.
            emit(defaultValue)
        }

    /**
     * Logs a failed call and returns normally, so callers cannot tell it failed.
     */
    protected suspend fun repositoryAction(block: suspend () -> Unit) {
        try {
            block()
        } catch (error: CancellationException) {
            // Rethrown because CancellationException is an Exception and would otherwise be logged
            // as a failed request, leaving the cancelled coroutine running.
            throw error
        } catch (error: Exception) {
            logger.error("Request failed", error)
        }
    }
}
