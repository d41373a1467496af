/*
 * Checks the root and form components against a fresh stub backend, plus the componentScope and
 * toValue helpers. Form tests track events through the real container and read the slot with
 * formChild. Where a call sends a request, idleUntil waits for the stub to record it.
 */
package com.alnodor.wandkit.core

import com.alnodor.wandkit.core.components.root.WandKitComponentFactory
import com.alnodor.wandkit.core.components.utils.componentScope
import com.alnodor.wandkit.core.components.utils.toValue
import com.alnodor.wandkit.core.di.WandKitSdkContainer
import com.alnodor.wandkit.core.domain.forms.models.PageInput
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and container.
     */
    private val backend = startWandKit()
    private val sdk = WandKitSdkContainer.get()
    private val root = WandKitComponentFactory.get().create(resumedContext())

    private fun showForm(eventName: String) = runBlocking { sdk.trackEventUseCase(event(eventName), user) }

    @Test
    fun slotFollowsTheControllerAndBackEmptiesItOnly() {
        assertNull(root.formChild())
        showForm("purchase")
        assertEquals("rating", root.formChild()!!.model.value.page!!.id)
        root.onBackClicked()
        assertNull(root.formChild())
        showForm("checkout")
        sdk.feedbackFormController.dismiss()
        assertNull(root.formChild())
        // Neither back nor the direct controller dismissal sent a dismissal or a submission to the
        // backend.
        assertTrue(backend.stub.submissions.isEmpty() && backend.stub.dismissals.isEmpty())
    }

    @Test
    fun nextRulesPickThePageAndTheLastPageSubmitsAllInputs() {
        showForm("purchase")
        val form = root.formChild()!!
        // "3" skips the rating rule for "5" and takes the unconditional rule to why; why leads to
        // thanks, whose empty rules make "no" submit.
        form.onNextClicked(PageInput("3"))
        assertEquals("why", form.model.value.pageId)
        form.onNextClicked(PageInput("slow"))
        assertEquals("thanks", form.model.value.pageId)
        form.onNextClicked(PageInput("no"))
        idleUntil { backend.stub.submissions.isNotEmpty() }
        assertEquals(Json.parseToJsonElement("""{"rating":"3","why":"slow","thanks":"no"}"""), backend.stub.submissions.values.single())
        assertNull(root.formChild())
        showForm("purchase")
        // On a new purchase form, "5" matches the first rule and skips why.
        root.formChild()!!.onNextClicked(PageInput("5"))
        assertEquals("thanks", root.formChild()!!.model.value.pageId)
    }

    @Test
    fun closeSendsTheDismissal() {
        showForm("checkout")
        root.formChild()!!.onCloseClicked()
        idleUntil { backend.stub.dismissals.isNotEmpty() }
        assertNull(root.formChild())
    }

    @Test
    fun componentScopeIsOnePerComponentAndEndsWithIt() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val keeper = InstanceKeeperDispatcher()
        val context = DefaultComponentContext(lifecycle, instanceKeeper = keeper)
        val scope = context.componentScope
        // Asking twice gives the same scope, and destroying the lifecycle cancels it.
        assertSame(scope, context.componentScope)
        lifecycle.destroy()
        assertFalse(scope.isActive)
        // A context on an already destroyed lifecycle gets a cancelled scope at once. A fresh
        // lifecycle with the old keeper gets an active scope, so the cancelled one is not handed
        // out again.
        assertFalse(DefaultComponentContext(lifecycle).componentScope.isActive)
        assertTrue(DefaultComponentContext(LifecycleRegistry(), instanceKeeper = keeper).componentScope.isActive)
    }

    @Test
    fun toValueFollowsTheFlowUntilCancelled() {
        val flow = MutableStateFlow(1)
        val received = mutableListOf<Int>()
        // subscribe delivers the current value 1 at once, and 2 arrives while subscribed.
        val cancellation = flow.toValue(resumedContext().componentScope).subscribe { received += it }
        flow.value = 2
        cancellation.cancel()
        flow.value = 3
        // Runs the main looper once, so a late delivery of 3 would show before the check.
        idleUntil { true }
        assertEquals(listOf(1, 2), received)
    }
}
