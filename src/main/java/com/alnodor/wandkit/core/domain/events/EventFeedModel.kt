package com.alnodor.wandkit.core.domain.events

/** The public id of the form that each event name triggers. */
data class EventFeedModel(
    val formPublicIds: Map<String, String>,
)
