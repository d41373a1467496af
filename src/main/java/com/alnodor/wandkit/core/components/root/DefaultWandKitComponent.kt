/*
 * Keeps one optional Decompose child slot in step with the FeedbackFormController's form flow. A
 * non-null request activates a feedback-form child keyed by its entry page id, and null dismisses
 * it. Back clicks also dismiss the slot. Each child is built through FeedbackFormComponentFactory.
 */
package com.alnodor.wandkit.core.components.root

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.alnodor.wandkit.core.components.feedbackForm.FeedbackFormComponentFactory
import com.alnodor.wandkit.core.components.utils.componentScope
import com.alnodor.wandkit.core.domain.forms.FeedbackFormController
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

class DefaultWandKitComponent(
    componentContext: ComponentContext,
    formController: FeedbackFormController,
) : WandKitComponent, ComponentContext by componentContext {

    internal val navigation = SlotNavigation<Config>()

    /**
     * The slot starts empty. With handleBackButton set to false, the slot does not handle back
     * presses itself, so it closes through onBackClicked or a null form.
     */
    override val slot: Value<ChildSlot<*, WandKitComponent.Child>> = childSlot(
        source = navigation,
        serializer = Config.serializer(),
        initialConfiguration = { null },
        handleBackButton = false,
        childFactory = ::child
    )

    init {
        // The slot shows whichever form the controller currently requests, or nothing.
        componentScope.launch {
            // Collection lasts as long as componentScope.
            formController.form.collect { requestedForm ->
                if (requestedForm != null) {
                    navigation.activate(Config.FeedbackForm(entryPageId = requestedForm.entryPage.id))
                } else {
                    navigation.dismiss()
                }
            }
        }
    }

    override fun onBackClicked() {
        navigation.dismiss()
    }

    /**
     * The when has no else branch because FeedbackForm is the only Config. The child receives the
     * context the slot supplies, so its lifecycle follows the slot.
     */
    private fun child(config: Config, context: ComponentContext): WandKitComponent.Child =
        when (config) {
            is Config.FeedbackForm ->
                WandKitComponent.Child.FeedbackForm(
                    component = FeedbackFormComponentFactory.get().create(
                        componentContext = context,
                        entryPageId = config.entryPageId,
                    )
                )
        }

    /**
     * The saved config holds only the entry page id, and the child is rebuilt from that id.
     */
    @Serializable
    internal sealed interface Config {
        @Serializable
        data class FeedbackForm(val entryPageId: String) : Config
    }
}
