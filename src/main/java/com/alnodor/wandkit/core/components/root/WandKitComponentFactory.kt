/*
 * A single-method factory for root components. get() makes a new implementation on every call,
 * passing it WandKitSdkContainer.get().
 */
package com.alnodor.wandkit.core.components.root

import com.arkivanov.decompose.ComponentContext
import com.alnodor.wandkit.core.di.WandKitSdkContainer

fun interface WandKitComponentFactory {
    fun create(context: ComponentContext) : WandKitComponent

    companion object {
        fun get(): WandKitComponentFactory = WandKitComponentFactoryImpl(WandKitSdkContainer.get())
    }
}
