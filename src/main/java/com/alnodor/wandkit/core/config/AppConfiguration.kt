/*
 * Holds and builds the SDK's runtime settings: backend URL, library and platform versions, and log
 * level.
 */
package com.alnodor.wandkit.core.config

import com.alnodor.wandkit.core.domain.infrastructure.logger.LogLevel

internal data class AppConfiguration(
    val baseUrl: String,
    val libraryVersion: String,
    val platformName: String,
    val platformVersion: String,
    val logLevel: LogLevel,
)

private const val BASE_URL = "https://api.sdk-backend.example"

internal fun createAppConfiguration(
    isDebugLoggingEnabled: Boolean,
): AppConfiguration {
    // The system property wandkit.baseUrl, when set, overrides the default URL, and logging is
    // DEBUG only when debug logging is enabled, otherwise NONE.
    return AppConfiguration(
        baseUrl = System.getProperty("wandkit.baseUrl") ?: BASE_URL,
        libraryVersion = LibraryBuildInfo.VERSION,
        platformName = PlatformInfo.name,
        platformVersion = PlatformInfo.version,
        logLevel = if (isDebugLoggingEnabled) LogLevel.DEBUG else LogLevel.NONE,
    )
}
