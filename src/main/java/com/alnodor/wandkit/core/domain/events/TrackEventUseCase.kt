/*
 * Exposes event tracking as a callable use case, with a factory that keeps the implementation
 * behind the interface.
 */
package com.alnodor.wandkit.core.domain.events

import com.alnodor.wandkit.core.domain.forms.FeedbackFormController

interface TrackEventUseCase {
    suspend operator fun invoke(event: WandKitEvent, identifyInfo: IdentifyInfo)
}

fun createTrackEventUseCase(
    eventsRepository: EventsRepository,
    feedbackFormController: FeedbackFormController,
): TrackEventUseCase = TrackEventUseCaseImpl(eventsRepository, feedbackFormController)
