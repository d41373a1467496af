/*
 * Gives component factories the SDK container they take their dependencies from.
 */
package com.alnodor.wandkit.core.components

import com.alnodor.wandkit.core.di.WandKitSdkContainer

internal interface ComponentFactory {
    val container: WandKitSdkContainer
}
