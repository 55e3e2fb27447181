/*
 * Runs the order-feature API calls and routes each response through BaseUseCase.handleApi to a
 * per-endpoint callback adapter. Each public method follows the same path. It launches on
 * Dispatchers.IO in the caller's scope, calls OrderApiService, then hands the response and an
 * adapter such as ClaimBonusCallback to handleApi. The adapters call back into this class for
 * mapErrorState and mapSuccessState and read URLs from service, which is why service is a public
 * property. An exception thrown by the service call or by handleApi is reported with
 * NO_RESPONSE_CODE and a fixed connection-error message.
 */
package com.dortedex.net.features.order.useCases

import app.order.OrderStatusResponse as OrderStatusModel
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.order.services.OrderApiService
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReloadModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class OrderUseCase(
    val service: OrderApiService,
): BaseUseCase<OrderApiService>(service) {

    fun fetchReloadBonus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<BonusReloadModel>
    ) {
        // Launched in the caller's scope on Dispatchers.IO so the network call stays off the
        // caller's thread. The catch-branch callback therefore runs on an IO thread, and the
        // caller must switch threads before touching UI.
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getReloadBonus(appVersion, appToken)
                // Only this endpoint passes isJsonResponseString = true. Its adapter parses the
                // body into BonusReloadModel, while the claim calls hand the text through as a
                // String.
                handleApi(
                    response,
                    isJsonResponseString = true,
                    callback = FetchReloadBonusCallback(callback, this@OrderUseCase, response)
                )
            } catch (e: Exception) {
                // NO_RESPONSE_CODE is used as the status because the exception may have been
                // thrown before any response existed.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url = service.bonusReloadUrl()
                    )
                )
            }
        }
    }


    fun claimBonus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: ClaimBonusRequest,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.claimBonus(appVersion, appToken, request)
                // The adapter receives this use case and the response, so it can build states with
                // that response's status code.
                handleApi(
                    response,
                    isJsonResponseString = false,
                    callback = ClaimBonusCallback(callback, this@OrderUseCase, response)
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url = service.claimBonusUrl()
                    )
                )
            }
        }
    }

    fun claimTopUp(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: ClaimBonusRequest,
        callback: ResultCallback<String>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.claimTopUp(appVersion, appToken, request)
                handleApi(
                    response,
                    isJsonResponseString = false,
                    callback = ClaimTopUpCallback(callback, this@OrderUseCase, response)
                )
            } catch (e: Exception) {
                // These positional arguments fill mapErrorState's code and message in the same
                // order as the named arguments in the calls above.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url = service.claimTopUpUrl()
                    )
                )
            }
        }
    }

    fun claimUmb(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: com.dortedex.net.features.order.models.ClaimUmbRequest,
        callback: ResultCallback<String>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // claimUmb takes ClaimUmbRequest from the order models package, by fully qualified
                // name, rather than the ClaimBonusRequest that claimBonus and claimTopUp send.
                val response = service.claimUmb(appVersion, appToken, request)
                handleApi(
                    response,
                    isJsonResponseString = false,
                    callback = ClaimUmbCallback(callback, this@OrderUseCase, response)
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url = service.urlClaimUmb()
                    )
                )
            }
        }
    }

    fun orderStatus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        id: String,
        callback: DataApiCallback<OrderStatusModel>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getOrderStatus(appVersion, appToken, id)
                // OrderStatusCallback gets no OrderUseCase because it passes messages and codes to
                // the caller without mapErrorState or mapSuccessState.
                handleApi(
                    response,
                    isJsonResponseString = false,
                    callback = OrderStatusCallback(callback, response)
                )
            } catch (e: Exception) {
                // This callback type takes a plain message and code, so the failure is reported
                // directly rather than through mapErrorState.
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

}
