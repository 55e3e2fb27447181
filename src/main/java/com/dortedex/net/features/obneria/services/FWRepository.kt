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
     * @param appVersion Versi aplikasi
     * @param authorization Token otorisasi
     * @param ticketPassId Id tiket ObneRia. Ditambahkan ke akhir URL endpoint.
     * @param signature Tanda tangan request
     * @param handshake Kunci perangkat
     */
    suspend fun getObneRiaBonus(
        appVersion: String,
        authorization: String,
        ticketPassId: String,
        signature: String,
        handshake: String
    ): Response<ApiResponseBody> = apiServices.getBonusListObneRia(
        xHandshake = handshake,
        xSignature = signature,
        authorization = authorization,
        xAppVersion = appVersion,
        url = "${obneRiaListBonusUrl()}/$ticketPassId"
    )

    /**
     * Melakukan pembelian tiket ObneRia.
     *
     * @param content Isi request (id paket)
     */
    suspend fun purchaseObneRiaTicket(
        appVersion: String,
        authorization: String,
        content: String,
        signature: String,
        handshake: String
    ): Response<ApiResponseBody> = apiServices.purchaseTicketObneRia(
        xHandshake = handshake,
        xSignature = signature,
        authorization = authorization,
        xAppVersion = appVersion,
        content = content,
        url = obneRiaPurchaseTicketUrl()
    )

    /**
     * Melakukan redeem bonus ObneRia.
     *
     * @param content Isi request (tiket dan bonus)
     */
    suspend fun redeemObneRiaBonus(
        appVersion: String,
        authorization: String,
        content: String,
        signature: String,
        handshake: String
    ): Response<ApiResponseBody> = apiServices.redeemBonusObneRia(
        xHandshake = handshake,
        xSignature = signature,
        authorization = authorization,
        xAppVersion = appVersion,
        content = content,
        url = obneRiaRedeemBonusUrl()
    )
}
