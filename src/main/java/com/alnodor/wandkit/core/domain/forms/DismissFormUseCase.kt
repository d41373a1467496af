package com.alnodor.wandkit.core.domain.forms

interface DismissFormUseCase {
   /**
    * Dismisses the current form, if any.
    */
   suspend operator fun invoke()
}
