/*
 * Retrofit calls that post a form's answers, keyed by page id, or its dismissal; both name the
 * impression in the path.
 */
package com.alnodor.wandkit.core.data.forms

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface FormsApi {
    @POST("impressions/{impressionId}/submit")
    suspend fun submit(@Path("impressionId") impressionId: String, @Body results: Map<String, String>)

    @POST("impressions/{impressionId}/dismiss")
    suspend fun dismiss(@Path("impressionId") impressionId: String)
}
