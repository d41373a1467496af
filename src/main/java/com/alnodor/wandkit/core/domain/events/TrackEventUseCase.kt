package com.alnodor.wandkit.core.domain.events

interface TrackEventUseCase {
    /**
     * Tracks the event and shows any form it triggers.
     */
    suspend operator fun invoke(event: WandKitEvent, identifyInfo: IdentifyInfo)
}
