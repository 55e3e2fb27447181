/*
 * Suspending fetches, each returning a nullable Retrofit Response with a ResponseEncrypt body, so
 * callers deal with both null and unsuccessful responses.
 */
package remote.api

import app.model2.ResponseEncrypt
import retrofit2.Response

interface AboutApi {
    suspend fun fetchAboutConfig(): Response<ResponseEncrypt>?
    suspend fun fetchAppConfig(): Response<ResponseEncrypt>?
    suspend fun fetchCampaigns(): Response<ResponseEncrypt>?
    suspend fun fetchSettings(): Response<ResponseEncrypt>?
    suspend fun fetchPreferences(): Response<ResponseEncrypt>?
}
