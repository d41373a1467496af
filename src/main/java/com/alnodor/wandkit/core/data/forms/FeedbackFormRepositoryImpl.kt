/*
 * Sends a form's answers or its dismissal through a FormsApi service made on first use. Each call
 * runs inside repositoryAction, so a failure is logged under the "[Form]" tag and not thrown,
 * while cancellation still propagates.
 */
package com.alnodor.wandkit.core.data.forms

import com.alnodor.wandkit.core.config.AppConfiguration
import com.alnodor.wandkit.core.data.RepositoryImpl
import com.alnodor.wandkit.core.data.networking.WandKitApi
import com.alnodor.wandkit.core.domain.forms.FeedbackFormRepository
import com.alnodor.wandkit.core.domain.forms.models.PageInput
import com.alnodor.wandkit.core.domain.infrastructure.logger.Logger

private const val LOGGER_TAG = "[Form]"

internal class FeedbackFormRepositoryImpl(
    private val formsApi: WandKitApi<FormsApi>,
    appConfiguration: AppConfiguration,
    logger: Logger
) : FeedbackFormRepository, RepositoryImpl(appConfiguration, logger.withTag(LOGGER_TAG)) {

    override suspend fun submit(impressionId: String, results: Map<String, PageInput>) {
        repositoryAction {
            // Each PageInput is reduced to its string, giving the page-id-to-value map that
            // FormsApi posts as the body.
            formsApi.get().submit(impressionId = impressionId, results = results.mapValues { it.value.value })
        }
    }

    override suspend fun dismiss(impressionId: String) {
        repositoryAction { formsApi.get().dismiss(impressionId = impressionId) }
    }
}
