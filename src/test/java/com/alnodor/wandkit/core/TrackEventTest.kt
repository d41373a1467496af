/*
 * Checks event tracking, the request headers and the events repository against a fresh stub
 * backend. It also checks that failures are logged only when debug logging is on.
 */
package com.alnodor.wandkit.core

import com.alnodor.wandkit.core.di.WandKitSdkContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TrackEventTest {
    private val backend = startWandKit()
    private val sdk = WandKitSdkContainer.get()

    @Test
    fun initSendsTheKeyAndTheAppConfigurationWithEveryRequest() = runBlocking {
        sdk.trackEventUseCase(event("nothing"), user)
        // takeRequest gives the one request this event makes, and its headers come from the
        // container's interceptor.
        val request = backend.server.takeRequest()
        assertEquals("test-key", request.getHeader("X-Api-Key"))
        // The value follows the container's template of library version, then platform name and
        // version.
        assertEquals("wandkit/0.1.1 Android/35", request.getHeader("User-Agent"))
    }

    @Test
    fun eventThatTriggersAFormPublishesItAndRecordsTheImpression() = runBlocking {
        sdk.trackEventUseCase(event("purchase"), user)
        val form = sdk.feedbackFormController.form.first()!!
        assertEquals("rating", form.entryPage.id)
        val expected = """{"event_name":"purchase","properties":{"plan":"pro"},
            "occurred_at":"2023-11-14T22:13:20Z","user_id":"user-1","device_id":"device-1"}"""
        // The stub stores the request's "data" field, so the event and the user arrive there as
        // one JSON object.
        assertEquals(Json.parseToJsonElement(expected), backend.stub.impressions[form.impressionId])
    }

    @Test
    fun eventThatTriggersNothingPublishesNothing() = runBlocking {
        sdk.trackEventUseCase(event("nothing"), user)
        assertNull(sdk.feedbackFormController.form.first())
        // Only one request is made when the event names no form.
        assertEquals(1, backend.server.requestCount)
    }

    @Test
    fun repositoryCallsGiveNullOrLogInsteadOfThrowing() = runBlocking {
        val repository = sdk.eventsRepository
        assertEquals("survey", repository.getEventFeed().first()!!.formPublicIds["purchase"])
        // The stub answers an unknown public id with 404, which reaches the caller as null instead
        // of an exception.
        assertNull(repository.getEventForm("unknown").first())
        val impressionId = repository.getEventForm("nps").first()!!.impressionId
        repository.trackImpression(impressionId, null)
        // With null, the data sent is an empty object.
        assertEquals(JsonObject(emptyMap()), backend.stub.impressions[impressionId])
        // The stub gives 404 for an impression id it never issued, and the test passes only if
        // this call returns normally.
        repository.trackImpression("unknown", null)
    }

    @Test
    fun failuresAreLoggedTaggedOnlyWithDebugLogging() = runBlocking {
        startWandKit(debugLogging = true)
        WandKitSdkContainer.get().eventsRepository.getEventForm("unknown").first()
        assertEquals(1, ShadowLog.getLogsForTag("[Event]").size)
        ShadowLog.clear()
        // sdk still points at the container from the field, which was built without debug logging,
        // so this failure writes no log.
        sdk.eventsRepository.getEventForm("unknown").first()
        assertTrue(ShadowLog.getLogs().isEmpty())
    }
}
