/*
 * Declares the event data operations: tracking events, streaming the event feed and per-form data,
 * and recording impressions.
 */
package com.alnodor.wandkit.core.domain.events

import com.alnodor.wandkit.core.domain.forms.models.FeedbackForm
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject

interface EventsRepository {
    /**
     * A non-null result is a form to show.
     */
    suspend fun trackEvent(event: WandKitEvent, identifyInfo: IdentifyInfo): FeedbackForm?

    fun getEventFeed(): Flow<EventFeedModel?>

    fun getEventForm(formPublicId: String): Flow<EventFormModel?>

    suspend fun trackImpression(impressionId: String, payload: JsonObject?)
}
