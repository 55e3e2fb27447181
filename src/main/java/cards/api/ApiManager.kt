/*
 * Sends the three card calls to the backend as POST requests and hands back the raw ApiResponse.
 * Each method builds its URI from the SDK base URI plus a fixed path, asks NetworkRequestFactory
 * for a request builder carrying the caller's request config and the interceptor handlers, and
 * sets a body serialized by a fresh RequestJsonMapper. RestClient then runs the request. Anything
 * thrown while building or running it is logged and turned into a ResponseFailure, so
 * CardsRepositoryImpl gets a value it can pass to ResponseParser.
 */
package cards.api

import app.utils.NetworkRequestFactory
import app.request.cards.CardsRequest
import app.request.cards.PayloadRequest
import app.request.cards.SyncRequest
import app.rest.ApiResponse
import app.rest.RestClient
import app.rest.ResponseFailure
import com.moengage.core.internal.rest.RequestType
import com.moengage.core.internal.model.SdkInstance

/**
 * interceptorRequestHandlers is never read here; it is handed unchanged to every request builder.
 */
internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>,
) {

    private val tag = "CardsCore_3.1.1_ApiManager"

    /**
     * Result reaches ResponseParser.parseSyncResponse through CardsRepositoryImpl.syncCards, which
     * turns it into card data or EmptyResult.
     */
    fun syncCards(syncRequest: SyncRequest): ApiResponse {
        try {
            // appendEncodedPath adds the path as already encoded, so its slashes stay segment
            // separators instead of being escaped.
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath("v1/cards/get").build()

            // Unlike the delete and stats calls, this call passes no trailing boolean flag to the
            // factory.
            val requestBuilder =
                NetworkRequestFactory.requestBuilder(
                    uri,
                    RequestType.POST,
                    sdkInstance,
                    syncRequest.requestConfig,
                    interceptorRequestHandlers
                )

            val requestBody = RequestJsonMapper().syncRequestToJson(syncRequest)
            requestBuilder.setRequestBody(requestBody)

            return RestClient(requestBuilder.build(), sdkInstance).execute()
        } catch (exception: Throwable) {
            sdkInstance.logger.log(
                1,
                exception
            ) { "$tag syncCards() : " }
            // Catching Throwable also covers errors and JSON serialization failures, so callers
            // get ResponseFailure(-100, "") instead of an exception, and the parser maps it to
            // EmptyResult.
            return ResponseFailure(-100, "")
        }
    }

    fun deleteCards(deleteRequest: CardsRequest): ApiResponse {
        try {
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance)
                .appendEncodedPath("v1/cards/user/delete")
                .build()

            // The trailing true matches syncStats and differs from syncCards; its meaning lies
            // inside the factory.
            val requestBuilder =
                NetworkRequestFactory.requestBuilder(uri,
                    RequestType.POST,
                    sdkInstance,
                    deleteRequest.requestConfig,
                    interceptorRequestHandlers,
                    true
                )

            val requestBody = RequestJsonMapper().deleteRequestToJson(deleteRequest)
            requestBuilder.setRequestBody(requestBody)

            return RestClient(requestBuilder.build(), sdkInstance).execute()
        } catch (exception: Throwable) {
            sdkInstance.logger.log(
                1,
                exception
            ) { "$tag deleteCards() : " }
            return ResponseFailure(-100, "")
        }
    }

    fun syncStats(statsRequest: PayloadRequest): ApiResponse {
        try {
            // The stats endpoint shares the v1/cards/user prefix with delete but lacks the delete
            // suffix.
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance)
                .appendEncodedPath("v1/cards/user")
                .build()

            val requestBuilder =
                NetworkRequestFactory.requestBuilder(uri,
                    RequestType.POST,
                    sdkInstance,
                    statsRequest.requestConfig,
                    interceptorRequestHandlers,
                    true)

            // statsRequestToJson declares JSONException; the catch below turns it into a logged
            // ResponseFailure.
            val requestBody = RequestJsonMapper().statsRequestToJson(statsRequest)
            requestBuilder.setRequestBody(
                requestBody
            )

            return RestClient(requestBuilder.build(), sdkInstance).execute()
        } catch (exception: Throwable) {
            sdkInstance.logger.log(
                1,
                exception
            ) { "$tag syncStats() : " }
            return ResponseFailure(-100, "")
        }
    }
}
