/*
 * Body of an impression post: any JSON value, sent under the "data" key.
 */
package com.alnodor.wandkit.core.data.events.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class SubmitEventsDataDto(
    @SerialName("data")
    val data: JsonElement
)
