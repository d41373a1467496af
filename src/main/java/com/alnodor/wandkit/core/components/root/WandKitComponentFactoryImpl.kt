/*
 * Builds the root DefaultWandKitComponent for a given component context and passes it the feedback
 * form controller read from the SDK container.
 */
package com.alnodor.wandkit.core.components.root

import com.arkivanov.decompose.ComponentContext
import com.alnodor.wandkit.core.components.ComponentFactory
import com.alnodor.wandkit.core.di.WandKitSdkContainer

internal class WandKitComponentFactoryImpl(
    override val container: WandKitSdkContainer,
) : WandKitComponentFactory, ComponentFactory {

    /**
     * Each call constructs a new component for the context passed in.
     */
    override fun create(context: ComponentContext): DefaultWandKitComponent {
        return DefaultWandKitComponent(
            componentContext = context,
            formController = container.feedbackFormController,
        )
    }
}
