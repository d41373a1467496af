/*
 * Describes one tracked event: its name, string properties and occurrence time.
 */
package com.alnodor.wandkit.core.domain.events

import kotlin.time.Instant

data class WandKitEvent(
    val name: String,
    val properties: Map<String, String>,
    val occurredAt: Instant,
)
