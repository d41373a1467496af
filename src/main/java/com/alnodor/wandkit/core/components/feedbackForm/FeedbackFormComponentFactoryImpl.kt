/*
 * Builds each form component from the container it is given, so every component of one container
 * shares its controller and its submit and dismiss use cases.
 */
package com.alnodor.wandkit.core.components.feedbackForm

import com.alnodor.wandkit.core.components.ComponentFactory
import com.alnodor.wandkit.core.di.WandKitSdkContainer
import com.arkivanov.decompose.ComponentContext

internal class FeedbackFormComponentFactoryImpl(
    override val container: WandKitSdkContainer,
) : FeedbackFormComponentFactory, ComponentFactory {

    /**
     * Each call makes a new component, which stays on entryPageId until the user answers.
     */
    override fun create(componentContext: ComponentContext, entryPageId: String): FeedbackFormComponent {
        return DefaultFeedbackFormComponent(
            componentContext = componentContext,
            entryPageId = entryPageId,
            formController = container.feedbackFormController,
            submitFormUseCase = container.submitFormUseCase,
            dismissFormUseCase = container.dismissFormUseCase,
        )
    }
}
