/*
 * Submits form answers. The impression id comes either from dismissing the form or from the
 * current form. Answers are sent only when an id exists.
 */
package com.alnodor.wandkit.core.domain.forms

import com.alnodor.wandkit.core.domain.forms.models.PageInput
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.firstOrNull

internal class DefaultSubmitFormUseCase(
    private val formRepository: FeedbackFormRepository,
    private val formController: FeedbackFormController,
) : SubmitFormUseCase {
    override suspend operator fun invoke(results: Map<String, PageInput>, dismissForm: Boolean) {
        val impressionId = if (dismissForm) {
            formController.dismiss()
        } else {
            getImpressionId()
        }
        // submit() runs even when there is no id; only the repository call is skipped.
        formController.submit()
        if (impressionId != null) {
            formRepository.submit(impressionId, results)
        }
    }

    // Null when the form was already submitted or no form arrives within the timeout.
    private suspend fun getImpressionId() = withTimeoutOrNull(500) {
        // Both reads together wait at most 500 ms in total.
        val isSubmitted = formController.isSubmitted.firstOrNull()
        if (isSubmitted == true) {
            return@withTimeoutOrNull null
        }

        formController.form.firstOrNull()?.impressionId
    }
}
