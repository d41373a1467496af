/*
 * Exposes the shown form and its submitted state as flows; dismiss returns an id that callers pass
 * on, or null.
 */
package com.alnodor.wandkit.core.domain.forms

import com.alnodor.wandkit.core.domain.forms.models.FeedbackForm
import kotlinx.coroutines.flow.Flow

interface FeedbackFormController {
    val form: Flow<FeedbackForm?>
    val isSubmitted: Flow<Boolean>

    fun publish(form: FeedbackForm)
    fun dismiss(): String?
    fun submit()
}
