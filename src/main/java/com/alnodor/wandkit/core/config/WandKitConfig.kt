package com.alnodor.wandkit.core.config

/**
 * Configuration object for initializing the WandKit SDK.
 *
 * @property apiKey The SDK API key.
 * @property isDebugLoggingEnabled Enables debug logging.
 */
data class WandKitConfig(
    val apiKey: String,
    val isDebugLoggingEnabled: Boolean
)
