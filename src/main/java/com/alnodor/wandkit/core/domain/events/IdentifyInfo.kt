/*
 * Holds the user and device identifiers sent along with each tracked event.
 */
package com.alnodor.wandkit.core.domain.events

data class IdentifyInfo(
    val userId: String,
    val deviceId: String,
)
