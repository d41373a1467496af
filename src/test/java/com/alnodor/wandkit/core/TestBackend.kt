/*
 * Shared test setup: a MockWebServer answered by BackendStub from the two forms below, and the SDK
 * started against it. It also gives a fixed user and event, plus helpers to read the root's form
 * slot and to wait on the main looper.
 */
package com.alnodor.wandkit.core

import android.os.Looper
import com.alnodor.wandkit.core.components.root.WandKitComponent
import com.alnodor.wandkit.core.config.WandKitConfig
import com.alnodor.wandkit.core.di.WandKitSdkContainer
import com.alnodor.wandkit.core.domain.events.IdentifyInfo
import com.alnodor.wandkit.core.domain.events.WandKitEvent
import com.alnodor.wandkit.stubs.BackendStub
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlin.time.Instant
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf

/** The "purchase" event triggers a survey whose first answer picks the next page; "checkout" a two-page form. */
private const val FORMS = """{
"purchase":{"public_id":"survey","title":"Survey","description":null,"pages":[
{"id":"rating","title":"Rate us","next":[{"page_id":"thanks","condition":"5"},{"page_id":"why"}]},
{"id":"why","title":"Why?","next":[{"page_id":"thanks"}]},
{"id":"thanks","title":"Anything else?","next":[]}]},
"checkout":{"public_id":"nps","title":"NPS","description":"One question","pages":[
{"id":"score","title":"Score","next":[{"page_id":"comment"}]},{"id":"comment","title":"Why?","next":[]}]}}"""

class TestBackend {
    val stub = BackendStub(Json.decodeFromString(FORMS))
    val server = MockWebServer().apply { dispatcher = stub; start() }

    init {
        // Set in the constructor, so the server's address is in place before startWandKit calls
        // init.
        System.setProperty("wandkit.baseUrl", server.url("/").toString())
    }
}

fun startWandKit(debugLogging: Boolean = false) = TestBackend().also {
    WandKitSdkContainer.init(WandKitConfig(apiKey = "test-key", isDebugLoggingEnabled = debugLogging))
}

val user = IdentifyInfo(userId = "user-1", deviceId = "device-1")

/**
 * Every event carries the property plan=pro and the same fixed instant, so the impression body in
 * TrackEventTest is predictable.
 */
fun event(name: String) = WandKitEvent(name, mapOf("plan" to "pro"), Instant.fromEpochSeconds(1_700_000_000))

/**
 * Null when the slot is empty or holds another kind of child.
 */
fun WandKitComponent.formChild() = (slot.value.child?.instance as? WandKitComponent.Child.FeedbackForm)?.component

fun resumedContext() = DefaultComponentContext(LifecycleRegistry().apply { resume() })

/** Runs the main looper, where the coroutines resume, until the condition holds. */
fun idleUntil(condition: () -> Boolean) {
    // At most 300 rounds with a 10 ms sleep each, so a condition that never holds fails after
    // about three seconds plus the time spent idling.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The pause lets requests running on other threads reach the server.
        Thread.sleep(10)
    }
    throw AssertionError("Condition not met in time")
}
