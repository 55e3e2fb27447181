package com.dortedex.net.ui.highlights.viewModel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.w_2
import model.BannersResponse
import model.DeepLinkResponse
import com.dortedex.net.R
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.gson.Gson
import utils.AppUtils
import utils.FirebaseEvents
import utils.FirebaseHelper
import response.ApiResponse
import io.reactivex.observers.d_2
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.HttpException
import di.DaggerAppComponent
import module.AppModule
import api.ApiServices

class HighlightsViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiServices: ApiServices
    private val activityApplication = application
    private val disposable = tr.a_2()
    private var injected = false

    lateinit var firebaseHelper: FirebaseHelper

    val allBannersResponse: w_2<BannersResponse> by lazy {
        w_2<BannersResponse>()
    }
    val loadAllBannersError: w_2<Boolean> by lazy {
        w_2<Boolean>()
    }
    val loadingAllBanners: w_2<Boolean> by lazy {
        w_2<Boolean>()
    }
    val throwableError: w_2<Throwable> by lazy {
        w_2<Throwable>()
    }

    val isUnauthorized: w_2<Boolean> by lazy {
        w_2<Boolean>()
    }

    val messageAllBanners: w_2<String> by lazy {
        w_2<String>()
    }

    val deepLinksResponse: w_2<DeepLinkResponse> by lazy {
        w_2<DeepLinkResponse>()
    }
    val loadDeepLinksError: w_2<Boolean> by lazy {
        w_2<Boolean>()
    }
    val loadingDeepLinks: w_2<Boolean> by lazy {
        w_2<Boolean>()
    }

    init {
        if (!injected) {
            DaggerAppComponent.builder()
                    .appModule(AppModule(getApplication()))
                    .build()
                    .inject(this)
        }
    }

    /**
     * The init block runs before this constructor's body, so injected is still false whenever init
     * checks it.
     */
    constructor(application: Application, mockTest: Boolean = true) : this(application) {
        injected = true
    }

    fun getAllBanners(
            activity: Activity,
            content: String,
            lat: String,
            long: String
    ) {
        // A new helper is created on every call, and it is assigned before the subscription so
        // that onError always finds it initialised.
        firebaseHelper = FirebaseHelper(activityApplication)
        disposable.b(apiServices.getBanners(
                content,
                prefs.getToken()!!,
                AppUtils.getDeviceId(activity.applicationContext),
                lat,
                long
        )
                .g(ms.a_2.b())
                .e(sr.a_2.a())
                .h(object : d_2<ApiResponse>() {
                    override fun onError(e: Throwable) {
                        try {
                            Log.d("ERROR BANNER : ",e.toString())
                            // The flags are set before the error body is parsed, so observers
                            // still leave the loading state even if parsing below throws.
                            loadingAllBanners.j(false)
                            loadAllBannersError.j(true)
                            throwableError.j(e)
                            if (e is HttpException) {
                                // This throws if the response or error body is null, or if the
                                // body is not JSON with "error_message" and "status_code"; the
                                // catch below then posts "Error" instead.
                                val responseBody = e.response()!!.errorBody()!!.string()
                                val jsonObject = JSONObject(responseBody)
                                messageAllBanners.j(jsonObject.getString("error_message"))
                                if (e.code() == 401) isUnauthorized.j(true)
                                // The last argument joins the two fields, so status_code "401" and
                                // error_message "Invalid token" give "401|Invalid token".
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity,
                                        FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error),
                                        e.message(),
                                        jsonObject.getString("status_code") + "|" + jsonObject.getString("error_message")
                                )
                            } else if (e is SocketTimeoutException) {
                                messageAllBanners.j("TimeOut")
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity,
                                        FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error), "TimeOut", ""
                                )
                            } else if (e is IOException) {
                                messageAllBanners.j("Error Connection")
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity, FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error), "Error Connection", ""
                                )
                            } else {
                                messageAllBanners.j(e.message)
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity, FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error), "" + e.message, ""
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            messageAllBanners.j("Error")
                        }
                    }

                    override fun onSuccess(t: ApiResponse) {
                        loadingAllBanners.j(false)
                        loadAllBannersError.j(false)

                        // When data is empty, no banner response is posted, although the loading
                        // and error flags have already been cleared.
                        if (t.data.isNotEmpty()) {
                            // The payload arrives encrypted and is decrypted before parsing
                            val decrypted = CryptoTool.decrypt(t.data)
                            Log.i("all banner", "list All Banner : $decrypted")
                            val respBanner =
                                    Gson().fromJson(
                                            decrypted,
                                            BannersResponse::class.java
                                    )
                            allBannersResponse.j(respBanner)
                        }
                    }
                })
        )

    }

    fun getDeepLinks(
            content: String,
            token: String,
            versionName: String,
            lat: String,
            long: String,
            idBanner: String
    ) {

        disposable.b(apiServices.getDeepLinks(
                content,
                token,
                versionName,
                lat,
                long,
                idBanner
        )
                .g(ms.a_2.b())
                .e(sr.a_2.a())
                .h(object : d_2<ApiResponse>() {
                    override fun onError(e: Throwable) {
                        Log.d("CHECKDEEPLINK : ",e.toString())
                        e.printStackTrace()
                        loadingDeepLinks.j(false)
                        loadDeepLinksError.j(true)
                    }

                    override fun onSuccess(t: ApiResponse) {
                        // The error flag is cleared before decrypting, so a decrypt or parse
                        // failure below can leave loadingDeepLinks unchanged.
                        loadDeepLinksError.m(false)
                        val respDeeplink = Gson().fromJson(CryptoTool.decrypt(t.data), DeepLinkResponse::class.java)
                        deepLinksResponse.j(respDeeplink)
                        loadingDeepLinks.j(false)
                        Log.d("CHECKDEEPLINK : ",respDeeplink.toString())
                    }
                })
        )

    }

    fun refreshAllBanners(
            activity: Activity,
            content: String,
            lat: String,
            long: String
    ) {
        // getAllBanners never sets loading to true, so only this entry point shows the loading
        // state before the request.
        loadingAllBanners.m(true)
        getAllBanners(activity, content, lat, long)
    }

}
