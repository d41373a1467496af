package com.alnodor.wandkit.core.domain.forms.models

data class FeedbackForm(
    val publicId: String,
    val impressionId: String,
    val title: String,
    val description: String?,
    val pages: List<FeedbackFormPage>,
) {
    /**
     * Throws NoSuchElementException for a form with no pages.
     */
    val entryPage: FeedbackFormPage get() = pages.first()
}

data class FeedbackFormPage(
    val id: String,
    val title: String,
    val next: List<FeedbackFormNextRule>,
)

/** Leads to pageId when condition is null or equals the page's input. */
data class FeedbackFormNextRule(
    val pageId: String,
    val condition: String?,
)
