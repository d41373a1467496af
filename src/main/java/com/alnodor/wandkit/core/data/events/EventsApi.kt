/*
 * Retrofit service for the event flow: the feed of which event opens which form, one form by
 * public id, and posting an impression.
 */
package com.alnodor.wandkit.core.data.events

import com.alnodor.wandkit.core.data.events.dto.EventFeedDto
import com.alnodor.wandkit.core.data.events.dto.EventFormDto
import com.alnodor.wandkit.core.data.events.dto.SubmitEventsDataDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths are relative to the base URL that the container's Retrofit is built with.
 */
internal interface EventsApi {
    @GET("events/feed")
    suspend fun getEventFeed(): EventFeedDto?

    @GET("forms/{formPublicId}")
    suspend fun getEventForm(@Path("formPublicId") formPublicId: String): EventFormDto?

    @POST("impressions/{impressionId}")
    suspend fun trackImpression(@Path("impressionId") impressionId: String, @Body body: SubmitEventsDataDto)
}
