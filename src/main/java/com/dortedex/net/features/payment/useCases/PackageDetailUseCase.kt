/*
 * Wraps four payment-related repository calls so that each runs in a coroutine launched on the
 * caller's scope and reports its outcome through a ResultCallback. Every method takes the same
 * path: call the repository, pass the response to the inherited handleApi together with an
 * ApiCallback, parse the success body with Gson into a DTO, map it to a UI model, and wrap that
 * with mapSuccessState. Failures take one of three routes, all built by mapErrorState with an
 * endpoint taken from the repository: the ApiCallback's onError, an exception while parsing or
 * mapping inside onSuccess, or an exception thrown before handleApi runs.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.BaseUseCase.ApiCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.helpers.DetailPaymentMethodMapper
import com.dortedex.net.features.payment.helpers.InquiryUiMapper
import com.dortedex.net.features.payment.services.PackageDetailRepository
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import zenvavik.ZenvaVikContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.model.ZenvaVikValidResponse as GameTokenValidUserDto
import payment.model.ZenvaVikValidUIModel as GameTokenValidUserUi
import com.dortedex.net.payment.models.DataInquiryPayMethod as InquiryPaymentMethodDto
import com.dortedex.net.payment.models.DataInquiryPayMethod as InquiryPaymentMethodUi
import payment.model.PackageDetailResponse as PackageDetailDto
import payment.model.PackageDetailUi
import payment.model.mapToUiModel
import pdp.PackageDetailUiModel
import pdp.PdpRequest
import app.model.PDPResponse as ProductDetailDto
import com.dortedex.net.features.payment.helpers.toPackageDetailUiModel

/**
 * Keeps its own reference to the repository, which it also passes to BaseUseCase, and uses it both
 * for requests and for the endpoint names attached to errors.
 */
class PackageDetailUseCase(
    private val repository: PackageDetailRepository
) : BaseUseCase<PackageDetailRepository>(repository) {
    /**
     * Serialises content to JSON and encrypts it before the request, then maps the reply to a
     * GameTokenValidUserUi.
     */
    fun getZenvaVikValidUser(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: ZenvaVikContent,
        callback: ResultCallback<GameTokenValidUserUi>,
    ) {
        // Runs on the IO dispatcher, so the callback is invoked from a background thread, not from
        // the caller's thread.
        scope.launch(Dispatchers.IO) {
            try {
                // If encryptText returns null, the request is still sent with an empty string in
                // place of the encrypted payload.
                val encoded = Utils.encryptText(Gson().toJson(content)) ?: ""
                // Any exception thrown here or during the JSON and encryption steps skips
                // handleApi and lands in the outer catch.
                val response = repository.getValidUser(appVersion, appToken, encoded)
                // handleApi receives the response and reports back through one of the two
                // overrides below.
                handleApi(response, false, object : ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            // A body that does not fit the DTO throws here, and a mapper exception
                            // is also caught by the inner catch.
                            val data = Gson().fromJson(body, GameTokenValidUserDto::class.java)
                            callback.onSuccess(
                                mapSuccessState(
                                    code = response.code(),
                                    data = DetailPaymentMethodMapper.mapToUiModel(data)
                                )
                            )
                        } catch (e: Exception) {
                            // The HTTP status message is reported here, not the parse exception's
                            // message, so the reason for a parse failure is not passed on.
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = response.message(),
                                    endpoint = repository.urlUnipinTopupValidUser()
                                )
                            )
                        }
                    }

                    // Reuses the HTTP code of the response that handleApi rejected, along with the
                    // message it supplied.
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                code = response.code(),
                                message = message,
                                endpoint = repository.urlUnipinTopupValidUser()
                            )
                        )
                    }
                })
            } catch (exception: Exception) {
                // NO_RESPONSE_CODE marks failures where no usable response exists, and the fixed
                // connection message replaces the exception's own text.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.urlUnipinTopupValidUser()
                    )
                )
            }
        }
    }

    /**
     * content goes to the repository as given, with no encryption step here, unlike
     * getZenvaVikValidUser.
     */
    fun getInquiryPaymentMethod(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<InquiryPaymentMethodUi>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Both aliases used in this method name DataInquiryPayMethod, so Gson parses into
                // the same class that InquiryUiMapper returns.
                val response = repository.getInquiryPaymentMethod(appVersion, appToken, content)
                // Follows the same success and error routing as getZenvaVikValidUser, with
                // getInquiry as the reported endpoint.
                handleApi(response, false, object : ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            val data =
                                Gson().fromJson(body, InquiryPaymentMethodDto::class.java)
                            callback.onSuccess(
                                mapSuccessState(
                                    code = response.code(),
                                    data = InquiryUiMapper.mapToUiModel(data)
                                )
                            )
                        } catch (e: Exception) {
                            // As in getZenvaVikValidUser, the response's status message is
                            // reported instead of the exception message.
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = response.message(),
                                    endpoint = repository.getInquiry()
                                )
                            )
                        }
                    }

                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                code = response.code(),
                                message = message,
                                endpoint = repository.getInquiry()
                            )
                        )
                    }
                })

            } catch (exception: Exception) {
                // Also reached if the outer call to getInquiry for the endpoint name fails inside
                // the inner catches, since those calls are not separately guarded.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.getInquiry()
                    )
                )
            }
        }
    }

    /**
     * Fetches product detail for a PdpRequest and converts the PDPResponse through the
     * toPackageDetailUiModel extension.
     */
    fun getPDP(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: PdpRequest,
        callback: ResultCallback<PackageDetailUiModel>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The repository receives appToken before appVersion here, the reverse of the
                // parameter order of this method.
                val response = repository.getPDP(appToken, appVersion , request)
                handleApi(response, false, object : ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            // Parsing and conversion are separate steps, so an exception from
                            // either one reaches the same catch.
                            val dto = Gson().fromJson(body, ProductDetailDto::class.java)
                            val ui = dto.toPackageDetailUiModel()
                            callback.onSuccess(
                                mapSuccessState(
                                    code = response.code(),
                                    data = ui
                                )
                            )
                        } catch (e: Exception) {
                            // Unlike the first two methods, this one reports e.message, which can
                            // be null, as the error message.
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = e.message,
                                    endpoint = repository.newProductDetail()
                                )
                            )
                        }
                    }

                    // The endpoint reported on every failure route of this method is
                    // newProductDetail.
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                code = response.code(),
                                message = message,
                                endpoint = repository.newProductDetail()
                            )
                        )
                    }
                })
            } catch (exception: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.newProductDetail()
                    )
                )
            }
        }
    }

    /**
     * Fetches package detail with a string content and maps the PackageDetailResponse through
     * DetailPaymentMethodMapper.
     */
    fun getPackageDetail(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<PackageDetailUi>
    ) {
        // No dispatcher is given, so the repository call and the callbacks run on the scope's own
        // context rather than on Dispatchers.IO as in the other three methods.
        scope.launch {
            try {
                // As in getPDP, the token is passed ahead of the version.
                val response = repository.getPackageProductDetail(appToken, appVersion, content)
                handleApi(response, false, object : ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            val data =
                                Gson().fromJson(body, PackageDetailDto::class.java)
                            callback.onSuccess(
                                mapSuccessState(
                                    code = response.code(),
                                    data = DetailPaymentMethodMapper.mapToUiModel(data)
                                )
                            )
                        } catch (e: Exception) {
                            // Parse and mapping errors report the exception's message, with
                            // productDetail as the endpoint.
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = e.message,
                                    endpoint = repository.productDetail()
                                )
                            )
                        }
                    }

                    // Failures reported by handleApi keep their own message and the response code.
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                code = response.code(),
                                message = message,
                                endpoint = repository.productDetail()
                            )
                        )
                    }
                })

            } catch (exception: Exception) {
                // Also reached when getPackageProductDetail throws, which produces the fixed
                // connection message together with NO_RESPONSE_CODE.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.productDetail()
                    )
                )
            }
        }
    }
}
