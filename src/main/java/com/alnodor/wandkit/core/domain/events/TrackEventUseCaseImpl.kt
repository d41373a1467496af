/*
 * Sends an event through the repository. When the repository answers with a feedback form, the
 * form goes to the controller to publish; otherwise the call ends there.
 */
package com.alnodor.wandkit.core.domain.events

import com.alnodor.wandkit.core.domain.forms.FeedbackFormController

internal class TrackEventUseCaseImpl(
    private val eventsRepository: EventsRepository,
    private val feedbackFormController: FeedbackFormController,
) : TrackEventUseCase {
    override suspend operator fun invoke(event: WandKitEvent, identifyInfo: IdentifyInfo) {
        val newForm = eventsRepository.trackEvent(event, identifyInfo)
        if (newForm != null) {
            feedbackFormController.publish(newForm)
        }
    }
}
