package com.dortedex.net.features.obneria.services

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import network.ApiResponseBody

/**
 * Sends ObneRia requests through apiServices, each with its full endpoint URL taken from a native
 * function.
 */
class FWRepository(
    private val apiServices: AxisnetApiServices
) {

    /**
     * These are implemented in the native library loaded in init. Calling one before that library
     * is loaded throws UnsatisfiedLinkError. getObneRiaBonus appends "/bonusId" to this URL, so
     * an empty bonusId leaves a trailing slash.
     */
    external fun obneRiaListBonusUrl(): String
    external fun obneRiaPurchaseTicketUrl(): String
    external fun obneRiaRedeemBonusUrl(): String

    init {
        // Runs in every constructor, before any method can reach the external functions. Once the
        // library is loaded, later calls in the same process do nothing.
        System.loadLibrary("native-lib")
    }

    /**
     * Mendapatkan bonus-bonus ObneRia.
     *
     * @param packageName Nama package ObneRia.
     * @param obneRiaId Id ObneRia.
     * @param bonusId Id Bonus ObneRia. Ditambahkan ke akhir URL endpoint.
     * @param msisdn MSISDN
     * @param authorization Token otorisasi
     */
    suspend fun getObneRiaBonus(
        packageName: String,
        obneRiaId: String,
        bonusId: String,
        msisdn: String,
        authorization: String
    ): Response<ApiResponseBody> = apiServices.getBonusListObneRia(
        authorization = authorization,
        msisdn = msisdn,
        packageName = packageName,
        obneriaId = obneRiaId,
        url = "${obneRiaListBonusUrl()}/$bonusId"
    )

    /**
     * Melakukan pembelian ObneRia.
     *
     * @param packageName Nama package ObneRia.
     * @param obneRiaId Id ObneRia.
     * @param bonusId Id Bonus ObneRia yang ingin dibeli.
     * @param msisdn MSISDN
     * @param authorization Token otorisasi
     */
    suspend fun purchaseObneRiaTicket(
        packageName: String,
        obneRiaId: String,
        bonusId: String,
        msisdn: String,
        authorization: String
    ): Response<ApiResponseBody> = apiServices.purchaseTicketObneRia(
        authorization = authorization,
        msisdn = msisdn,
        obneriaId = obneRiaId,
        packageName = packageName,
        bonusId = bonusId,
        url = obneRiaPurchaseTicketUrl()
    )

    /**
     * Melakukan redeem bonus ObneRia.
     *
     * @param packageName Nama package ObneRia.
     * @param obneRiaId Id ObneRia.
     * @param bonusId Id Bonus ObneRia.
     * @param msisdn MSISDN
     * @param authorization Token otorisasi
     */
    suspend fun redeemObneRiaBonus(
        packageName: String,
        obneRiaId: String,
        bonusId: String,
        msisdn: String,
        authorization: String
    ): Response<ApiResponseBody> = apiServices.redeemBonusObneRia(
        authorization = authorization,
        msisdn = msisdn,
        packageName = packageName,
        obneriaId = obneRiaId,
        bonusId = bonusId,
        url = obneRiaRedeemBonusUrl()
    )
}
