/*
 * Fetches BYOP add-on data for a validity and add-on type on the IO dispatcher and sends the
 * outcome to a ResultCallback. The data taken from the raw response goes through nativeLib.cipher
 * before it reaches handleApi. handleApi also gets a PaketanSatuanCallback that holds the
 * response, the add-on type and the selected paketan, so the result can be mapped later. Any
 * exception in this path becomes an error state with NO_RESPONSE_CODE.
 */
package com.dortedex.net.features.byop.addon.usecase

import addon.ByopAddOnModel
import com.dortedex.net.core.BaseUseCase2
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.dortedex.net.nativelib.NativeLib
import byop.ByopApi

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ByopAddOnUseCase @Inject constructor(
    private val repository: ByopApi,
    private val nativeLib: NativeLib
) : BaseUseCase2<ByopApi>() {

    fun getByopAddOnPaketanSatuan(
        scope: CoroutineScope,
        validity: String,
        addOnType: ByopAddOnType,
        selectedPaketan: List<ByopEditableModel>,
        callback: ResultCallback<ByopAddOnModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The request sends addOnType.value, not the enum itself.
                val result = repository.getByopAddOnPaketanSatuanApi(
                    validity,
                    addOnType.value
                )
                handleApi(
                    result,
                    nativeLib.cipher(false, getData(result)),
                    PaketanSatuanCallback(
                        callback = callback,
                        useCase = this@ByopAddOnUseCase,
                        result = result,
                        addOnType = addOnType,
                        selectedPaketan = selectedPaketan
                    )
                )
            } catch (e: Exception) {
                // This runs inside the IO coroutine. Exceptions thrown while handleApi runs are
                // also caught here and reported with the same connection message.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )
                )
            }
        }
    }
}
