/*
 * Declares dismissal as a callable use case, with a factory returning the default implementation.
 */
package com.alnodor.wandkit.core.domain.forms

interface DismissFormUseCase {
   suspend operator fun invoke()
}

fun createDismissFormUseCase(
    formRepository: FeedbackFormRepository,
    formController: FeedbackFormController,
): DismissFormUseCase = DefaultDismissFormUseCase(formRepository, formController)
