/*
 * Turns the backend's feed and form bodies into domain models, field by field.
 */
package com.alnodor.wandkit.core.data.events

import com.alnodor.wandkit.core.data.events.dto.EventFeedDto
import com.alnodor.wandkit.core.data.events.dto.EventFormDto
import com.alnodor.wandkit.core.domain.events.EventFeedModel
import com.alnodor.wandkit.core.domain.events.EventFormModel
import com.alnodor.wandkit.core.domain.forms.models.FeedbackFormNextRule
import com.alnodor.wandkit.core.domain.forms.models.FeedbackFormPage

/**
 * The feed's map from event name to form public id passes through unchanged.
 */
internal fun EventFeedDto.toEventFeedModel() = EventFeedModel(formPublicIds = forms)

/**
 * Rules keep their order, which matters because the form component takes the first one that fits.
 */
internal fun EventFormDto.toEventFormModel() = EventFormModel(
    publicId = publicId,
    impressionId = impressionId,
    title = title,
    description = description,
    pages = pages.map { page ->
        FeedbackFormPage(
            id = page.id,
            title = page.title,
            next = page.next.map { FeedbackFormNextRule(pageId = it.pageId, condition = it.condition) },
        )
    },
)
