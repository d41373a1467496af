// Stand-in for the WandKit backend, which cannot be reached here: a MockWebServer Dispatcher that
// answers from the forms its caller gives, and records what the library sends by impression id.
package com.alnodor.wandkit.stubs

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** [forms] maps each event name to the form it triggers. */
class BackendStub(private val forms: Map<String, JsonObject>) : Dispatcher() {
    private val nextImpression = AtomicInteger()
    private val issuedImpressions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val impressions = ConcurrentHashMap<String, JsonElement>()
    val submissions = ConcurrentHashMap<String, JsonElement>()
    val dismissals: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path.orEmpty().trim('/').split('/')
        val id = path.getOrNull(1)
        val impressionId = id?.takeIf { path[0] == "impressions" && it in issuedImpressions }
        return when {
            path == listOf("events", "feed") ->
                json(JsonObject(mapOf("forms" to JsonObject(forms.mapValues { it.value.getValue("public_id") }))))
            path[0] == "forms" ->
                forms.values.find { it.getValue("public_id").jsonPrimitive.content == id }
                    ?.let { json(JsonObject(it + ("impression_id" to newImpression()))) }
                    ?: MockResponse().setResponseCode(404)
            impressionId == null -> MockResponse().setResponseCode(404)
            path.size == 2 -> MockResponse().also { impressions[impressionId] = body(request).getValue("data") }
            path[2] == "submit" -> MockResponse().also { submissions[impressionId] = body(request) }
            path[2] == "dismiss" -> MockResponse().also { dismissals += impressionId }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun newImpression() = JsonPrimitive("impression-${nextImpression.incrementAndGet()}").also {
        issuedImpressions += it.content
    }

    private fun body(request: RecordedRequest) = Json.parseToJsonElement(request.body.readUtf8()).jsonObject

    private fun json(body: JsonObject) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
}
