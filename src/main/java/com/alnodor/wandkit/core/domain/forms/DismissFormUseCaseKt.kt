package com.alnodor.wandkit.core.domain.forms

/**
 * Hides the implementation type so callers depend only on the interface.
 */
fun createDismissFormUseCase(
    formRepository: FeedbackFormRepository,
    formController: FeedbackFormController,
): DismissFormUseCase = DefaultDismissFormUseCase(formRepository, formController)
