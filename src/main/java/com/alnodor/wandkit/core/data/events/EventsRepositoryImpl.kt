/*
 * Answers a tracked app event with a feedback form. The event's name is looked up in the event
 * feed's map of form public ids, the matching form is loaded, an impression carrying the event
 * details is posted, and that form is returned. Both reads go through repositoryFlow with a null
 * default, and the post goes through repositoryAction. The base RepositoryImpl also receives the
 * logger tagged "[Event]".
 */
package com.alnodor.wandkit.core.data.events

import com.alnodor.wandkit.core.config.AppConfiguration
import com.alnodor.wandkit.core.data.RepositoryImpl
import com.alnodor.wandkit.core.data.events.dto.SubmitEventsDataDto
import com.alnodor.wandkit.core.data.networking.WandKitApi
import com.alnodor.wandkit.core.domain.events.EventFeedModel
import com.alnodor.wandkit.core.domain.events.EventFormModel
import com.alnodor.wandkit.core.domain.events.EventsRepository
import com.alnodor.wandkit.core.domain.events.IdentifyInfo
import com.alnodor.wandkit.core.domain.events.WandKitEvent
import com.alnodor.wandkit.core.domain.forms.models.FeedbackForm
import com.alnodor.wandkit.core.domain.infrastructure.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

private const val LOGGER_TAG = "[Event]"

/**
 * Callers get the EventsRepository interface type, so they do not depend on this implementation.
 */
internal fun createEventsRepository(
    eventsApi: WandKitApi<EventsApi>,
    appConfiguration: AppConfiguration,
    logger: Logger
): EventsRepository = EventsRepositoryImpl(eventsApi, appConfiguration, logger)

internal class EventsRepositoryImpl(
    private val eventsApi: WandKitApi<EventsApi>,
    appConfiguration: AppConfiguration,
    logger: Logger
) : EventsRepository, RepositoryImpl(appConfiguration, logger.withTag(LOGGER_TAG)) {

    override suspend fun trackEvent(event: WandKitEvent, identifyInfo: IdentifyInfo): FeedbackForm? {
        // Only the first value emitted by the feed flow is used. A null feed, or no entry for
        // event.name in formPublicIds, returns null before any impression is sent.
        val formPublicId = getEventFeed().first()?.formPublicIds?.get(event.name) ?: return null
        // A feed entry whose form loads as null also returns null without tracking.
        val form = getEventForm(formPublicId).first() ?: return null
        trackImpression(
            impressionId = form.impressionId,
            payload = buildJsonObject {
                put("event_name", event.name)
                putJsonObject("properties") { event.properties.forEach { (key, value) -> put(key, value) } }
                put("occurred_at", event.occurredAt.toString())
                put("user_id", identifyInfo.userId)
                put("device_id", identifyInfo.deviceId)
            }
        )
        // The form is returned only after trackImpression has returned.
        return form
    }

    override fun getEventFeed(): Flow<EventFeedModel?> =
        repositoryFlow(defaultValue = null) {
            // The safe call turns a null API response into a null model without attempting
            // conversion.
            eventsApi.get().getEventFeed()?.toEventFeedModel()
        }

    override fun getEventForm(formPublicId: String): Flow<EventFormModel?> =
        repositoryFlow(defaultValue = null) {
            eventsApi.get().getEventForm(formPublicId = formPublicId)?.toEventFormModel()
        }

    override suspend fun trackImpression(impressionId: String, payload: JsonObject?) {
        repositoryAction {
            // A null payload is sent as an empty JSON object. Otherwise the payload is turned into
            // text and decoded again as a JsonElement for the request body.
            eventsApi.get().trackImpression(
                impressionId = impressionId,
                body = SubmitEventsDataDto(
                    Json.decodeFromString<JsonElement>(payload?.toString() ?: "{}")
                )
            )
        }
    }
}
