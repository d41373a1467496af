package com.alnodor.wandkit.core.domain.forms

import com.alnodor.wandkit.core.domain.forms.models.PageInput

/**
 * With no form shown, nothing is sent, as FormUseCasesTest checks.
 */
interface SubmitFormUseCase {
    /** Sends the inputs by page id, and closes the form when dismissForm is set. */
    suspend operator fun invoke(results: Map<String, PageInput>, dismissForm: Boolean)
}
