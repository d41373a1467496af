/*
 * Defines the root contract: a single slot that holds at most one child, currently only a feedback
 * form, plus a back action.
 */
package com.alnodor.wandkit.core.components.root

import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.alnodor.wandkit.core.components.feedbackForm.FeedbackFormComponent

interface WandKitComponent {
    val slot: Value<ChildSlot<*, Child>>
    fun onBackClicked()

    sealed interface Child {
        data class FeedbackForm(val component: FeedbackFormComponent) : Child
    }
}
