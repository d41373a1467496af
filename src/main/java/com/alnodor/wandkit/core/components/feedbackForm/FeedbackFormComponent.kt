package com.alnodor.wandkit.core.components.feedbackForm

import com.alnodor.wandkit.core.domain.forms.models.FeedbackForm
import com.alnodor.wandkit.core.domain.forms.models.PageInput
import com.arkivanov.decompose.value.Value

interface FeedbackFormComponent {
    /** The form while the controller holds one, and the page shown, starting on the entry page. */
    val model: Value<Model>

    /** Keeps the input for the current page and goes to the next page, or submits after the last. */
    fun onNextClicked(input: PageInput)
    /**
     * Closes the form and reports the dismissal. Inputs given so far are not sent.
     */
    fun onCloseClicked()

    data class Model(val form: FeedbackForm?, val pageId: String) {
        // Null while there is no form, or while pageId names none of its pages.
        val page get() = form?.pages?.find { it.id == pageId }
    }
}
