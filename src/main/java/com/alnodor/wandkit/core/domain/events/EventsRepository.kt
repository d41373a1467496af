package com.alnodor.wandkit.core.domain.events

import com.alnodor.wandkit.core.domain.forms.models.FeedbackForm

interface EventsRepository {
    /**
     * Returns a form to show when this event triggers one, otherwise null.
     */
    suspend fun trackEvent(event: WandKitEvent, identifyInfo: IdentifyInfo): FeedbackForm?
}
