/*
 * Holds the library version string reported in the app configuration.
 */
package com.alnodor.wandkit.core.config

internal object LibraryBuildInfo {
    const val VERSION = "0.1.1"
}
