/*
 * Makes form components. get reads the container at call time, so it throws before
 * WandKitSdkContainer.init has run.
 */
package com.alnodor.wandkit.core.components.feedbackForm

import com.alnodor.wandkit.core.di.WandKitSdkContainer
import com.arkivanov.decompose.ComponentContext

fun interface FeedbackFormComponentFactory {
    fun create(componentContext: ComponentContext, entryPageId: String): FeedbackFormComponent

    companion object {
        fun get(): FeedbackFormComponentFactory = FeedbackFormComponentFactoryImpl(WandKitSdkContainer.get())
    }
}
