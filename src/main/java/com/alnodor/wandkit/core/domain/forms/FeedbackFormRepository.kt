/*
 * Sends a shown form's answers or its dismissal, both named by its impression id.
 */
package com.alnodor.wandkit.core.domain.forms

import com.alnodor.wandkit.core.domain.forms.models.PageInput

interface FeedbackFormRepository {
    suspend fun submit(impressionId: String, results: Map<String, PageInput>)
    suspend fun dismiss(impressionId: String)
}
