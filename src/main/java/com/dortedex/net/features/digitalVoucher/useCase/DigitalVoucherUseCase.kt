/*
 * Runs the voucher list request and the activation request on the IO dispatcher within the
 * caller's scope. Each response goes to the base class's handleApi, together with a callback that
 * turns it into a result for the caller. Any exception thrown before or inside handleApi is caught
 * and reported with the fixed connection message and NO_RESPONSE_CODE, since there may be no HTTP
 * code at that point.
 */
package com.dortedex.net.features.digitalVoucher.useCase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository
import com.google.gson.Gson
import models.ActivateVoucherRequest
import models.DigitalVoucherItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.helper.Utils

class DigitalVoucherUseCase(
    private val repository: DigitalVoucherRepository
) : BaseUseCase<DigitalVoucherRepository>(repository) {
    fun getDigitalVouchers(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<ArrayList<DigitalVoucherItem>>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getDigitalVouchers(appVersion, appToken)
                handleApi(
                    result,
                    false,
                    VouchersCallback(
                        callback,
                        result
                    )
                )
            } catch (e: Exception) {
                // This onError runs on an IO thread, not the main thread.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun activateVoucher(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        id: String,
        callback: DataApiCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The id is wrapped in a request object, turned into JSON and then encoded. A null
                // encoding becomes an empty body, so the request is still sent.
                val payload = Gson().toJson(
                    ActivateVoucherRequest(
                        id
                    )
                )
                val body = Utils.encodePayload(payload).orEmpty()
                val result = repository.activateDigitalVoucher(appVersion, appToken, body)
                handleApi(
                    result,
                    false,
                    ActivateCallback(
                        callback,
                        result
                    )
                )
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
