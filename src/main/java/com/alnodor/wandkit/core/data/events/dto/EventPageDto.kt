/*
 * JSON of one page of a form, with its rules for the next page, in order.
 */
package com.alnodor.wandkit.core.data.events.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EventPageDto(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String,
    @SerialName("next")
    val next: List<EventNextRuleDto>
)
