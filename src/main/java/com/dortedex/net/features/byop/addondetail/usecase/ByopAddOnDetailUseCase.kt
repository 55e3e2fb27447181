/*
 * Fetches add-on detail for BYOP on the IO dispatcher and reports the result to a ResultCallback.
 * The request body changes with whether the main quota is MCCM and whether the add-on is SATUAN.
 * The response goes through nativeLib.cipher and then handleApi, with a
 * ByopAddOnDetailResultCallback as its ApiCallback. Any exception becomes an error state with
 * NO_RESPONSE_CODE.
 */
package com.dortedex.net.features.byop.addondetail.usecase

import com.dortedex.net.nativelib.NativeLib

import com.dortedex.net.core.BaseUseCase2
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailModel
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.dortedex.net.features.byop.others.models.ByopEditableModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import byop.ByopApi
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailRequest

class ByopAddOnDetailUseCase @Inject constructor(
    private val repository: ByopApi,
    private val nativeLib: NativeLib
) : BaseUseCase2<ByopApi>() {

    fun getByopAddOnDetail(
        scope: CoroutineScope,
        model: ByopAddOnDetailModel,
        callback: ResultCallback<List<ByopEditableModel>>
    ) {
        // Callbacks from the catch path run on this IO coroutine, so callers that update views
        // must switch threads themselves.
        scope.launch(Dispatchers.IO) {
            try {
                // For example, a non-MCCM quota with a SATUAN add-on sends offerId "", the
                // keyProduct, and a null MccmQuota.
                val staticDdoS = model.mainQuotaData.isMccm
                val staticKeyProduct =
                    model.addOnsData.byopAddOnType == ByopAddOnType.SATUAN
                val response = repository.getByopAddOnDetailApi(
                    model.validity,
                    model.addOnsData.byopAddOnType.value,
                    model.addOnsData.addOnType,
                    ByopAddOnDetailRequest(
                        if (staticDdoS) model.mainQuotaData.offerId else "",
                        if (staticKeyProduct) model.addOnsData.keyProduct else "",
                        // MCCM quota data is only sent for MCCM main quotas
                        if (staticDdoS) ByopAddOnDetailRequest.MccmQuota(
                            model.mainQuotaData.isMccm,
                            model.mainQuotaData.name,
                            model.mainQuotaData.mccmName,
                            model.mainQuotaData.productId,
                            model.mainQuotaData.type,
                            model.mainQuotaData.volume,
                            model.mainQuotaData.volumeUnit
                        ) else null
                    )
                )

                // The cipher result is worked out before handleApi runs, so a failure there goes
                // to the catch block below.
                handleApi(
                    response = response,
                    decrypt = nativeLib.cipher(false, getData(response)),
                    callback = ByopAddOnDetailResultCallback(
                        callback = callback,
                        useCase = this@ByopAddOnDetailUseCase,
                        response = response,
                        model = model
                    )
                )
            } catch (e: Exception) {
                // Every exception thrown in the try block, including network and cipher failures,
                // ends up in this one fixed connection message.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )
                )
            }
        }
    }

}
