/*
 * Wraps four voucher endpoints of VoucherkuApiServices: apply, claim, single-voucher detail and
 * the voucher list. Each method launches a coroutine on the Main dispatcher in the caller's scope,
 * awaits the service call and hands the response to BaseUseCase.handleApi, whose listener decodes
 * the body with Utils.decodeJson and parses it with Gson into the model passed to the callback.
 * Apply and claim first serialize a request object to JSON and encode it with Utils.encodeRequest;
 * detail and list send plain parameters. Failures become a fixed retry message, and only apply and
 * claim also report an HTTP code.
 */
package com.dortedex.net.features.voucher.useCases

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.features.voucher.useCases.VoucherDetailCallback
import com.dortedex.net.features.voucher.useCases.VoucherListCallback
import voucher.AppliedVoucher
import voucher.models.ApplyVoucherRequest
import voucher.models.ClaimVoucherData
import voucher.models.ClaimVoucherModel
import voucher.models.VoucherPromoResponse as VoucherListResponse

/**
 * The same service instance is kept here for the direct endpoint calls and also given to
 * BaseUseCase, so both use one client.
 */
class VoucherUseCase(
    private val service: VoucherkuApiServices
) : BaseUseCase<VoucherkuApiServices>(service) {
    fun applyVoucher(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        code: String,
        id: String,
        type: String,
        method: String,
        callback: DataApiCallback<AppliedVoucher>
    ) {
        // Serialized on the caller's thread before the coroutine starts; the four values go to
        // ApplyVoucherRequest by position, so swapping two String arguments at a call site still
        // compiles but sends them in the wrong fields.
        val data = Gson().toJson(
            ApplyVoucherRequest(
                code,
                id,
                type,
                method
            )
        )

        scope.launch(Dispatchers.Main) {
            try {
                // When encodeRequest returns null, an empty string is sent as the body rather than
                // failing here.
                val response = service.applyVoucher2(
                    appVersion,
                    appToken,
                    Utils.encodeRequest(data) ?: ""
                )

                // handleApi decides from the response which listener method runs; the body reaches
                // onSuccess as a raw String that still needs decoding.
                handleApi(
                    response,
                    false,
                    object : BaseUseCase.ApiResultListener {
                        override fun onError(error: String?) {
                            // The status of the same response is passed along, so callers can tell
                            // server-side errors apart from the NO_RESPONSE_CODE case below.
                            callback.onError(error, response.code())
                        }

                        override fun onSuccess(body: String) {
                            try {
                                // Decoding and parsing share one try, so a malformed or
                                // undecodable body is reported with the real HTTP status and the
                                // fixed message instead of crashing the coroutine.
                                val voucherModel = Gson().fromJson(Utils.decodeJson(body), AppliedVoucher::class.java)
                                callback.onSuccess(voucherModel)
                            } catch (e: Exception) {
                                callback.onError(
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                                    response.code()
                                )
                            }
                        }
                    })
            } catch (e: java.lang.Exception) {
                // Reached when the service call itself throws, for example on a network failure,
                // so no response exists and NO_RESPONSE_CODE stands in for the status.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun claimVoucher(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        code: String,
        callback: DataApiCallback<ClaimVoucherModel>
    ) {
        // The code is wrapped as ClaimVoucherData(ClaimVoucherModel(code)) before encoding, and
        // the reply is parsed back into the bare ClaimVoucherModel on success.
        val data = Gson().toJson(
            ClaimVoucherData(
                ClaimVoucherModel(
                    code = code
                )
            )
        )

        scope.launch(Dispatchers.Main) {
            try {
                val response = service.claimVoucher2(
                    appVersion,
                    appToken,
                    Utils.encodeRequest(data) ?: ""
                )

                handleApi(
                    response,
                    false,
                    object : BaseUseCase.ApiResultListener {
                        override fun onError(error: String?) {
                            callback.onError(error, response.code())
                        }

                        override fun onSuccess(body: String) {
                            try {
                                val voucherModel = Gson().fromJson(Utils.decodeJson(body), ClaimVoucherModel::class.java)
                                callback.onSuccess(voucherModel)
                            } catch (e: Exception) {
                                callback.onError(
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                                    response.code()
                                )
                            }
                        }
                    })
            } catch (e: java.lang.Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Unlike apply and claim, the code and isClaim flag go as plain parameters without encoding,
     * and VoucherDetailCallback receives only a message, never a status code.
     */
    fun getVoucherDetail(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        code: String,
        isClaim: Boolean = false,
        callback: VoucherDetailCallback
    ) {
        // With isClaim left at its default, false is sent to voucherDetail2.
        scope.launch(Dispatchers.Main) {
            try {
                val response = service.voucherDetail2(
                    appVersion,
                    appToken,
                    code,
                    isClaim
                )

                handleApi(
                    response,
                    false,
                    object : BaseUseCase.ApiResultListener {
                        override fun onError(error: String?) {
                            callback.onError(error)
                        }

                        override fun onSuccess(body: String) {
                            try {
                                val voucherModel = Gson().fromJson(Utils.decodeJson(body), VoucherPromoModel::class.java)
                                callback.onSuccess(voucherModel)
                            } catch (e: Exception) {
                                // Parse failures and transport failures reach the callback with
                                // the same text, so callers cannot distinguish them.
                                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!")
                            }
                        }
                    })
            } catch (e: java.lang.Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!")
            }
        }
    }

    /**
     * The three optional filters default to null and are passed through unchanged, so omitted
     * filters reach voucher2 as nulls.
     */
    fun getVouchers(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        voucherType: String,
        voucherFilter: String? = null,
        serviceId: String? = null,
        paymentMethod: String? = null,
        voucherCallBack: VoucherListCallback
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                // paymentMethod is passed before serviceId here, the reverse of this method's own
                // parameter order, so the positions must match voucher2's signature.
                val response = service.voucher2(
                    appVersion,
                    appToken,
                    voucherType,
                    voucherFilter,
                    paymentMethod,
                    serviceId
                )

                handleApi(
                    response,
                    false,
                    object : BaseUseCase.ApiResultListener {
                        override fun onError(error: String?) {
                            voucherCallBack.onError(error)
                        }

                        override fun onSuccess(body: String) {
                            try {
                                // The list reply is parsed into VoucherPromoResponse, imported
                                // here as VoucherListResponse.
                                val voucherModel =
                                    Gson().fromJson(Utils.decodeJson(body), VoucherListResponse::class.java)
                                voucherCallBack.onSuccess(voucherModel)
                            } catch (e: Exception) {
                                voucherCallBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!")
                            }
                        }
                    })
            } catch (e: java.lang.Exception) {
                // As in getVoucherDetail, failures thrown by the call carry no status code for
                // this callback type.
                voucherCallBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!")
            }
        }
    }


}
