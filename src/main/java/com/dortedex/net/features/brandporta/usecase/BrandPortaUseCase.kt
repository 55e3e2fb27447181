package com.dortedex.net.features.brandporta.usecase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.brandporta.model.response.MigrateToXlStatusResponse
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository
import model.BrandPortaLandingItem
import model.MigrateToXlResponse
import ng.B_2
import ng.K_2
import ng.d

class BrandPortaUseCase constructor(
    private val repository: BrandPortaRepository
) : BaseUseCase<BrandPortaRepository>(repository) {
    /**
     * This runs the request through scope.d with K_2.b(). Every outcome is delivered to callback,
     * either through LandingDataResultHandler or through the catch below.
     */
    fun getBrandPortaLandingDataList(
        scope: B_2,
        appVersion: String,
        appToken: String,
        catalogue: String,
        callback: DataApiCallback<List<BrandPortaLandingItem>>
    ) {
        scope.d(K_2.b()) {
            try {
                val result = repository.getBrandPortaLandingDataList(appVersion, appToken, catalogue)
                // The same false flag is passed to handleApi in all three requests.
                handleApi(result, false, LandingDataResultHandler(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", 999)
            }
        }
    }

    /**
     * These URL accessors expose the native getters, so callers can read an endpoint without
     * sending a request.
     */
    fun getBrandPortaLandingDataUrl() = repository.getBrandPortaLandingDataListUrl()

    fun getMigrateToXlStatus(
        scope: B_2,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<MigrateToXlStatusResponse>
    ) {
        scope.d(K_2.b()) {
            try {
                val result = repository.getMigrateToXlStatus(appVersion, appToken)
                handleApi(result, false, MigrateStatusResultHandler(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", 999)
            }
        }
    }

    fun getMigrateToXlStatusUrl() = repository.getMigrateToXlStatusUrl()

    fun migrateToXl(
        scope: B_2,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<MigrateToXlResponse>
    ) {
        scope.d(K_2.b()) {
            try {
                val result = repository.migrateToXl(appVersion, appToken)
                handleApi(result, false, MigrateResultHandler(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", 999)
            }
        }
    }

    fun migrateToXlUrl() = repository.migrateToXlUrl()
}
