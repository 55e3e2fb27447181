/*
 * Gives the package screens one entry point for their network calls: each method forwards its
 * arguments to the injected AxisnetApiServices and adds one extra string returned by a native
 * function. Construction injects the service and loads the native library, so both are ready
 * before any method runs. Methods marked suspend return a Retrofit Response for coroutine callers.
 * The others return an RxJava Single, which does nothing until it is subscribed.
 */
package com.dortedex.net.ui.homePage.buyPackage.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.ClaimSureprizeBody
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class PackagesApiService {

    /**
     * Set by the injection in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        AppComponent.get().inject(this)
        // Every external function below needs this library loaded; calling one before loading
        // raises UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    suspend fun claimSureprize(
        version_name: String,
        token: String,
        body: ClaimSureprizeBody
    ): Response<ApiResponseBody> = apiServices.claimSureprizeNew(
        version_name,
        token,
        body,
        claimSureprizeUrl()
    )

    fun fetchListCart(versionName: String, token: String): Single<ApiResponseBody> =
        apiServices.getListCart(versionName, token, packageListCart())

    fun requestGiftOtp(versionName: String, token: String): Single<ApiResponseBody> = apiServices.getGiftOtp(
        versionName,
        token, giftCheck()
    )

    fun validateGift(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> = apiServices.giftValidation(
        handShake, signature, versionName,
        token, giftValidation(), content
    )

    /**
     * Here the native string goes fourth, between the version name and the token, while
     * validateGift and claimPackageMccm place it after the token; keep each order matching the
     * service signature.
     */
    fun buyPackage(
        handShake: String,
        signature: String,
        versionname: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> = apiServices.buyPackageV2(
        handShake,
        signature,
        versionname,
        packageBuy(),
        token,
        content
    )

    suspend fun claimPackageMccm(
        hand_shake: String,
        signature: String,
        version_name: String,
        token: String,
        content: String
    ): Response<ApiResponseBody> = apiServices.packagaClaimMccm(
        hand_shake, signature, version_name,
        token, packageClaimMccm(), content
    )

    fun refundPackage(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> = apiServices.transactionRefundPackage(
        versionName, token,
        packageRefund(), content
    )

    /**
     * Here the native string comes first and the token precedes the version name, the reverse of
     * most other methods.
     */
    fun getAllPackages(token: String, versionName: String, isHome: Boolean): Single<ApiResponseBody> =
        apiServices.getAllPackage(packageAll(), token, versionName, isHome)

    fun getTransactionStopPackage(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiServices.transactionStopPackage(versionName, token, packageStop(), content)

    suspend fun getRecommendedCategories(appVersion: String, appToken: String): Response<ApiResponseBody> =
        apiServices.getCategoryRecommended(appVersion, appToken, categoryRecommended())

    fun getPackageRecommended(versionName: String, token: String, location: String): Single<ApiResponseBody> =
        apiServices.getPackageRecommended(versionName, token, packageRecommended(), location)

    fun fetchPackageBalance(versionName: String, token: String): Single<ApiResponseBody> =
        apiServices.packageBalance(versionName, token, packageBalance())

    /**
     * Each external function is resolved in native-lib, and its string is passed straight through
     * as one argument of the matching call above.
     */
    external fun packageBuy(): String
    external fun packageClaimMccm(): String
    external fun packageRefund(): String
    external fun claimSureprizeUrl(): String
    external fun giftCheck(): String
    external fun giftValidation(): String
    external fun packageAll(): String
    external fun packageStop(): String
    external fun packageRecommended(): String
    external fun packageListCart(): String
    external fun categoryRecommended(): String
    external fun packageBalance(): String
}
