/*
 * Gives the screens one call per custom-package endpoint: each method passes the caller's version
 * name, token and, where needed, a content body to the injected API service, together with a URL
 * that comes from a native function. The init block injects apiService and loads the native
 * library. Both must finish before any method runs, because every method reads apiService and
 * calls an external URL getter. Return values come straight from the API service unchanged. A few
 * URLs are built here by appending text to a native base.
 */
package com.dortedex.net.ui.homePage.byop.components

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import javax.inject.Inject

class CustomPackageApiService {
    /**
     * This runs on each construction. Injection fills apiService, and loading the library binds
     * the external functions below; without the load, the first URL getter would throw
     * UnsatisfiedLinkError.
     */
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }
    /**
     * lateinit has no default, so reading it before injection throws
     * UninitializedPropertyAccessException; the init block above fills it first.
     */
    @Inject
    lateinit var apiService: AxisnetApiServices

    fun addWishlistCustomPackage(
        versionName: String,
        token: String,
        content: String
    ) =
        apiService.WishlishCustomPackage(
            versionName,
            token,
            content,
            getUrlWishlistCustomPackage()
        )

    /**
     * keys is concatenated onto the base delete URL with no separator or encoding, so callers must
     * pass it already in the form that endpoint expects.
     */
    fun deleteWishlist(versionName: String, token: String, keys: String) =
        apiService.WishlishDelete(
            versionName,
            token,
            getUrlWishlistDelete() + keys
        )

    fun getFavoriteList(versionName: String, token: String) =
        apiService.getListFavorite(
            versionName,
            token,
            getUrlListFavorite()
        )


    fun buyBoostr(versionName: String, token: String, content: String) =
        apiService.buyCustomPackageBoostr(
            versionName,
            token,
            content,
            getUrlBuyCustomBoostr()
        )

    fun buyBoostrGopay(versionName: String, token: String, content: String) =
        apiService.buyCustomPackageBoostrGopay(
            versionName,
            token,
            content,
            getUrlBuyCustomBoostrGopay()
        )

    fun buyCustomPackage2(versionName: String, token: String, content: String) =
        apiService.buyCustomPackage(
            versionName,
            token,
            content,
            getUrlBuyCustomPackage()
        )

    fun buyCustomPackageGopay2(versionName: String, token: String, content: String) =
        apiService.buyCustomPackageGopay(
            versionName,
            token,
            content,
            getUrlBuyCustomPackageGopay()
        )

    fun buyCustomPackageGopayMccm2(versionName: String, token: String, content: String) =
        apiService.buyCustomPackageGopayMccm(
            versionName,
            token,
            content,
            getUrlBuyCustomPackageGopayMccm()
        )

    fun buyCustomPackageMccm2(versionName: String, token: String, content: String) =
        apiService.buyCustomPackageMccm(
            versionName,
            token,
            content,
            getUrlBuyCustomPackageMccm()
        )

    /**
     * type picks the API call. "BYOP" or "NEW_MCCM_BYOP" sends content through
     * getAddOnMccmPackage; any other value, including an empty string, calls getAddOnCustomPackage
     * and drops content. Both branches use the same validity-based URL.
     */
    fun getAddOnPackage(versionName: String, token: String, validity: String, type: String, content: String  ) =
        if(type == "BYOP" || type == "NEW_MCCM_BYOP"){
            apiService.getAddOnMccmPackage(
                versionName,
                token,
                content,
                getUrlAddOnCustomPackage(validity)
            )
        } else {
            apiService.getAddOnCustomPackage(
                versionName,
                token,
                getUrlAddOnCustomPackage(validity)
            )
        }

    fun getCustomPackage2(versionName: String, token: String) =
        apiService.getCustomPackage(
            versionName,
            token,
            getUrlCustomPackage()
        )

    fun getCustomPackageBoostr2(versionName: String, token: String) =
        apiService.getCustomPackageBoostr(
            versionName,
            token,
            getUrlCustomPackageBoostr()
        )

    fun getCustomPackageBoostrAddOn2(versionName: String, token: String, validity: String) =
        apiService.getCustomPackageBoostrAddOn(
            versionName,
            token,
            getUrlCustomPackageBoostrAddOn(validity)
        )

    fun getCustomPackageStepConfirm2(versionName: String, token: String, content: String, validity: String) =
        apiService.getCustomPackageStepConfirm(
            versionName,
            token,
            content,
            getUrlCustomPackageStepConfirm(validity)
        )

    fun getCustomPackageValidity2(versionName: String, token: String) =
        apiService.getCustomPackageValidity(
            versionName,
            token,
            getUrlCustomPackageValidity()
        )

    /**
     * This reuses the same API method as getCustomPackage2 with a validity-based URL, so it yields
     * the same return type.
     */
    fun getCustomPackageMainKuota(versionName: String, token: String, validity: String) =
        apiService.getCustomPackage(
            versionName,
            token,
            getUrlCustomPackageMainKuota(validity)
        )

    /**
     * This is the only suspend member, so it must be called from a coroutine. It shares
     * getCustomPackage2's base URL plus "/v2"; a base ending in "/custom" becomes "/custom/v2".
     */
    suspend fun getNewPackageValidity2(versionName: String, accessToken: String) =
        apiService.getNewPackageValidity(
            versionName,
            accessToken,
            getUrlCustomPackage() + "/v2"
        )

    // Endpoint URLs are supplied by the native library.
    private external fun getUrlAddOnCustomPackage(validity: String): String

    private external fun getUrlBuyCustomBoostr(): String

    private external fun getUrlBuyCustomBoostrGopay(): String

    private external fun getUrlBuyCustomPackage(): String

    private external fun getUrlBuyCustomPackageGopay(): String

    private external fun getUrlBuyCustomPackageGopayMccm(): String

    private external fun getUrlBuyCustomPackageMccm(): String

    private external fun getUrlCustomPackage(): String

    private external fun getUrlCustomPackageBoostr(): String

    /**
     * Three getters take the validity value, named ketentuan here, and pass it to native code
     * unchanged.
     */
    private external fun getUrlCustomPackageBoostrAddOn(ketentuan: String): String

    private external fun getUrlCustomPackageMainKuota(ketentuan: String): String

    private external fun getUrlCustomPackageStepConfirm(ketentuan: String): String

    private external fun getUrlCustomPackageValidity(): String

    private external fun getUrlListFavorite(): String

    private external fun getUrlWishlistCustomPackage(): String

    /**
     * deleteWishlist appends its keys string to this base.
     */
    private external fun getUrlWishlistDelete(): String

}
