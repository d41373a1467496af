/*
 * Builds the SDK's whole object graph from one WandKitConfig and keeps it in a static instance.
 * One Retrofit backs both repositories, and its client stamps every request with the API key and a
 * User-Agent. Each service is created only when first used. The track, submit and dismiss use
 * cases and the form components all share one controller, so the form that tracking publishes is
 * the one that is shown, submitted or dismissed. get fails until init has run.
 */
package com.alnodor.wandkit.core.di

import com.alnodor.wandkit.core.config.WandKitConfig
import com.alnodor.wandkit.core.config.createAppConfiguration
import com.alnodor.wandkit.core.data.events.EventsApi
import com.alnodor.wandkit.core.data.events.createEventsRepository
import com.alnodor.wandkit.core.data.forms.FeedbackFormRepositoryImpl
import com.alnodor.wandkit.core.data.forms.FormsApi
import com.alnodor.wandkit.core.data.networking.WandKitApi
import com.alnodor.wandkit.core.domain.events.createTrackEventUseCase
import com.alnodor.wandkit.core.domain.forms.DefaultFeedbackFormController
import com.alnodor.wandkit.core.domain.forms.DefaultSubmitFormUseCase
import com.alnodor.wandkit.core.domain.forms.FeedbackFormController
import com.alnodor.wandkit.core.domain.forms.SubmitFormUseCase
import com.alnodor.wandkit.core.domain.forms.createDismissFormUseCase
import com.alnodor.wandkit.core.domain.infrastructure.logger.Logger
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Holds every class the SDK uses, all built together by [init] from the app's [WandKitConfig]; a later init replaces them.
 */
class WandKitSdkContainer private constructor(config: WandKitConfig) {
    private val appConfiguration = createAppConfiguration(config.isDebugLoggingEnabled)
    private val logger = Logger(appConfiguration.logLevel)
    /**
     * Library version, then platform name and version, in the form TrackEventTest checks.
     */
    private val userAgent = with(appConfiguration) { "wandkit/$libraryVersion $platformName/$platformVersion" }

    /**
     * header replaces any value of the same name, so the key and User-Agent set here are the ones
     * sent.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(appConfiguration.baseUrl)
        .client(
            OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("X-Api-Key", config.apiKey)
                        .header("User-Agent", userAgent)
                        .build()
                )
            }.build()
        )
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
        .build()

    private val formRepository =
        FeedbackFormRepositoryImpl(WandKitApi { retrofit.create(FormsApi::class.java) }, appConfiguration, logger)

    /**
     * One controller per container, so a new container starts with no form shown.
     */
    val feedbackFormController: FeedbackFormController = DefaultFeedbackFormController()
    val eventsRepository =
        createEventsRepository(WandKitApi { retrofit.create(EventsApi::class.java) }, appConfiguration, logger)
    val trackEventUseCase = createTrackEventUseCase(eventsRepository, feedbackFormController)
    val submitFormUseCase: SubmitFormUseCase = DefaultSubmitFormUseCase(formRepository, feedbackFormController)
    val dismissFormUseCase = createDismissFormUseCase(formRepository, feedbackFormController)

    companion object {
        // Each init swaps in a wholly new graph. References already taken from get keep the old
        // one, which TrackEventTest relies on.
        @Volatile
        private var instance: WandKitSdkContainer? = null

        fun init(config: WandKitConfig) {
            instance = WandKitSdkContainer(config)
        }

        fun get(): WandKitSdkContainer =
            checkNotNull(instance) { "WandKit is not initialized: call WandKitSdkContainer.init(config) first" }
    }
}
