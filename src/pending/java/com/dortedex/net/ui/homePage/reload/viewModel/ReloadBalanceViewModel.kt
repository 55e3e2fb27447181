package com.dortedex.net.ui.homePage.reload.viewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.w_2
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.reload.models.PackageBalance
import com.dortedex.net.ui.homePage.reload.models.ResponsePackageBalance
import com.google.gson.Gson
import di.DaggerAppComponent
import io.reactivex.observers.d_2
import javax.inject.Inject
import module.AppModule
import responses.ApiResponse

/**
 * Fetches the package balance for the reload screen; the API payload arrives encrypted and is
 * decrypted and parsed here before being published.
 */
class ReloadBalanceViewModel(app: Application): AndroidViewModel(app)  {

    @Inject
    lateinit var apiServices: PackagesApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    val disposable = tr.a_2()

    val responses: w_2<ResponsePackageBalance> by lazy { w_2<ResponsePackageBalance>() }
    val loading: w_2<Boolean> by lazy { w_2<Boolean>() }
    val throwable: w_2<Throwable> by lazy { w_2<Throwable>() }

    var selectedBalance: PackageBalance? = null

    var injected = false

    init {
        if (!injected) {
            DaggerAppComponent.builder()
                .appModule(AppModule(app))
                .build()
                .inject(this)
        }
    }

    fun getPackageBalance(versionName: String) {
        loading.j(true)
        // A null token makes the !! below throw before any request is sent.
        val refId = prefs.getToken()

        val data = apiServices.fetchPackageBalance(versionName, refId!!)
            .g(ms.a_2.c())
            .e(sr.a_2.a())
            .h(object: d_2<ApiResponse>() {
                // loading and throwable are set again in the catch, so an exception from the first
                // attempt still reports an error.
                override fun onError(e: Throwable) {
                    try {
                        loading.j(false)
                        throwable.j(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        loading.j(false)
                        throwable.j(ex)
                    }
                }

                override fun onSuccess(t: ApiResponse) {
                    // loading is cleared before decryption, so it ends even when decryption or
                    // parsing throws.
                    loading.j(false)

                    try {
                        Log.i("RESPONSE", "PACKAGE PULSA : $t")
                        val decrypt = CryptoTool.decrypt(t.data)

                        Log.i("RESPONSE DECRYPT", "PACKAGE PULSA : $decrypt")

                        // A null or empty decrypt result publishes nothing, and parse errors are
                        // only printed, so observers get neither a response nor an error.
                        if (!decrypt.isNullOrEmpty()){
                            val dataObject =Gson().fromJson(decrypt, ResponsePackageBalance::class.java)
                            responses.j(dataObject)
                        }
                    }catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            })
        disposable.b(data)
    }
}
