/*
 * Drives the SDK end to end as an app would: it starts the test backend, initialises the
 * container, creates the root component and then tracks three events. An event with no form leaves
 * the slot empty, "purchase" is answered page by page until it submits, and "checkout" is closed.
 * Each time, idleUntil waits for the backend to record the result.
 */
package com.alnodor.wandkit.core

import com.alnodor.wandkit.core.components.root.WandKitComponentFactory
import com.alnodor.wandkit.core.config.WandKitConfig
import com.alnodor.wandkit.core.di.WandKitSdkContainer
import com.alnodor.wandkit.core.domain.forms.models.PageInput
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs the library as an app does, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WandKitExample {
    @Test
    fun run() = runBlocking {
        val backend = TestBackend()
        println("Backend stand-in at ${backend.server.url("/")}")
        WandKitSdkContainer.init(WandKitConfig(apiKey = "example-key", isDebugLoggingEnabled = true))
        val sdk = WandKitSdkContainer.get()
        val root = WandKitComponentFactory.get().create(resumedContext())

        sdk.trackEventUseCase(event("nothing"), user)
        println("Tracked 'nothing': slot holds ${root.formChild()}")
        sdk.trackEventUseCase(event("purchase"), user)
        val form = root.formChild()!!
        // On the purchase form, "5" on rating matches the rule with condition "5" and goes
        // straight to thanks, whose empty rule list makes "no" submit every input.
        for (answer in listOf("5", "no")) {
            println("Tracked 'purchase': page ${form.model.value.pageId}, answered $answer")
            form.onNextClicked(PageInput(answer))
        }
        idleUntil { backend.stub.submissions.isNotEmpty() }
        println("Submitted: slot holds ${root.formChild()}")

        sdk.trackEventUseCase(event("checkout"), user)
        println("Tracked 'checkout': page ${root.formChild()!!.model.value.pageId}, closing it")
        root.formChild()!!.onCloseClicked()
        idleUntil { backend.stub.dismissals.isNotEmpty() }
        println("Closed: slot holds ${root.formChild()}")
        with(backend.stub) { println("Backend recorded\n impressions $impressions\n answers $submissions\n dismissals $dismissals") }
    }
}
