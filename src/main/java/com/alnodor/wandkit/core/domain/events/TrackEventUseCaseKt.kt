package com.alnodor.wandkit.core.domain.events

import com.alnodor.wandkit.core.domain.forms.FeedbackFormController

fun createTrackEventUseCase(
    eventsRepository: EventsRepository,
    feedbackFormController: FeedbackFormController,
): TrackEventUseCase = TrackEventUseCaseImpl(eventsRepository, feedbackFormController)
