/*
 * Shows a feedback form one page at a time. A state flow holds the form, taken from the
 * controller, and the current page id, and model exposes that state to the UI. Each answer is
 * stored by page id. The page's rules then pick the next page or, when none applies, all answers
 * gathered so far are submitted.
 */
package com.alnodor.wandkit.core.components.feedbackForm

import com.alnodor.wandkit.core.components.utils.componentScope
import com.alnodor.wandkit.core.components.utils.toValue
import com.alnodor.wandkit.core.domain.forms.DismissFormUseCase
import com.alnodor.wandkit.core.domain.forms.FeedbackFormController
import com.alnodor.wandkit.core.domain.forms.SubmitFormUseCase
import com.alnodor.wandkit.core.domain.forms.models.PageInput
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DefaultFeedbackFormComponent(
    componentContext: ComponentContext,
    entryPageId: String,
    formController: FeedbackFormController,
    private val submitFormUseCase: SubmitFormUseCase,
    private val dismissFormUseCase: DismissFormUseCase,
) : FeedbackFormComponent, ComponentContext by componentContext {

    /**
     * Until the collector in init delivers the controller's form, page is null and onNextClicked
     * does nothing.
     */
    private val state = MutableStateFlow(FeedbackFormComponent.Model(form = null, pageId = entryPageId))
    private val inputs = mutableMapOf<String, PageInput>()

    override val model: Value<FeedbackFormComponent.Model> = state.toValue(componentScope)

    init {
        componentScope.launch {
            formController.form.collect { form -> state.update { it.copy(form = form) } }
        }
    }

    override fun onNextClicked(input: PageInput) {
        val page = state.value.page ?: return
        inputs[page.id] = input
        // The first rule that fits wins: on rating, "3" skips the rule for "5" and takes the
        // unconditional one to why.
        val nextRule = page.next.firstOrNull { it.condition == null || it.condition == input.value }
        if (nextRule != null) {
            state.update { it.copy(pageId = nextRule.pageId) }
        } else {
            // Submitting closes the form, and so destroys this component: the call must outlive it.
            componentScope.launch(NonCancellable) { submitFormUseCase(inputs.toMap(), dismissForm = true) }
        }
    }

    override fun onCloseClicked() {
        // Closing empties the root's slot too, so this call must also outlive the component's
        // scope.
        componentScope.launch(NonCancellable) { dismissFormUseCase() }
    }
}
