/*
 * Reports the platform name and the device's Android API level as a string.
 */
package com.alnodor.wandkit.core.config

import android.os.Build

internal object PlatformInfo {
    val name: String = "Android"
    val version: String = Build.VERSION.SDK_INT.toString()
}
