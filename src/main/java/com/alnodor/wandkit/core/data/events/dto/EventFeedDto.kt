/*
 * JSON of the feed: "forms" maps each event name to a form's public id.
 */
package com.alnodor.wandkit.core.data.events.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EventFeedDto(
    @SerialName("forms")
    val forms: Map<String, String>
)
