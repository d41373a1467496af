/*
 * Dismisses the form in the controller, then reports the returned id to the repository; a null id
 * skips that call.
 */
package com.alnodor.wandkit.core.domain.forms

internal class DefaultDismissFormUseCase(
    private val formRepository: FeedbackFormRepository,
    private val formController: FeedbackFormController,
) : DismissFormUseCase {
    override suspend operator fun invoke() {
        val formId = formController.dismiss()
        if (formId != null) {
            formRepository.dismiss(formId)
        }
    }
}
