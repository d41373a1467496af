/*
 * Checks the submit and dismiss use cases against the request counts on the stub backend.
 */
package com.alnodor.wandkit.core

import com.alnodor.wandkit.core.di.WandKitSdkContainer
import com.alnodor.wandkit.core.domain.forms.models.PageInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormUseCasesTest {
    private val backend = startWandKit()
    private val sdk = WandKitSdkContainer.get()
    private val results = mapOf("score" to PageInput("9"))

    @Test
    fun submitWithoutClosingSendsTheResultsOnce() = runBlocking {
        sdk.trackEventUseCase(event("checkout"), user)
        sdk.submitFormUseCase(results, dismissForm = false)
        // The second submit sends nothing. Tracking "checkout" makes three requests (feed, form
        // and impression), and one submit brings the count to four.
        sdk.submitFormUseCase(results, dismissForm = false)
        assertEquals(Json.parseToJsonElement("""{"score":"9"}"""), backend.stub.submissions.values.single())
        assertEquals(4, backend.server.requestCount)
        // With dismissForm false, the form stays published.
        assertNotNull(sdk.feedbackFormController.form.first())
    }

    @Test
    fun withNoFormShownNothingIsSent() = runBlocking {
        sdk.submitFormUseCase(results, dismissForm = false)
        sdk.submitFormUseCase(results, dismissForm = true)
        sdk.dismissFormUseCase()
        // With no form published, neither use case makes any request.
        assertEquals(0, backend.server.requestCount)
    }
}
