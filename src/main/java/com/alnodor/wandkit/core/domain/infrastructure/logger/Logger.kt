package com.alnodor.wandkit.core.domain.infrastructure.logger

import android.util.Log

/**
 * Writes through android.util.Log at DEBUG, and nothing at NONE.
 */
internal class Logger(
    private val logLevel: LogLevel,
    private val tag: String = "WandKit",
) {
    /**
     * Replaces the tag rather than appending to it, and keeps the level.
     */
    fun withTag(tag: String): Logger = Logger(logLevel, tag)

    fun error(message: String, throwable: Throwable) {
        if (logLevel == LogLevel.DEBUG) {
            Log.e(tag, message, throwable)
        }
    }
}
