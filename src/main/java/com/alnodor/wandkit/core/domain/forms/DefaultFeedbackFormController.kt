/*
 * Holds the form being shown and whether it was submitted, as state flows that the use cases and
 * form components share through the container.
 */
package com.alnodor.wandkit.core.domain.forms

import com.alnodor.wandkit.core.domain.forms.models.FeedbackForm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate

internal class DefaultFeedbackFormController : FeedbackFormController {
    override val form = MutableStateFlow<FeedbackForm?>(null)
    override val isSubmitted = MutableStateFlow(false)

    override fun publish(form: FeedbackForm) {
        isSubmitted.value = false
        this.form.value = form
    }

    /**
     * getAndUpdate clears the form atomically, so of two concurrent dismissals only one gets the
     * impression id; null means no form was shown.
     */
    override fun dismiss(): String? = form.getAndUpdate { null }?.impressionId

    override fun submit() {
        isSubmitted.value = true
    }
}
