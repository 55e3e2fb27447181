/*
 * Hands the list, link and unlink calls to TalnovikUseCase with viewModelScope, the app's version
 * name and a value read from prefs. It turns each ApiCallback result into a post on one of six
 * LiveData fields. Results reach the screen only through these fields; the methods return nothing.
 */
package com.dortedex.net.features.talnovik.viewModels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.talnovik.models.LinkEWalletRequest
import com.dortedex.net.features.talnovik.models.TalnovikActivationLinkResponse
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.features.talnovik.models.TalnovikStatusResponse
import com.dortedex.net.features.talnovik.services.TalnovikApiService
import com.dortedex.net.features.talnovik.useCases.TalnovikUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/** Linked e-wallets: lists them, links one by number and unlinks one. Errors carry the message. */
class TalnovikViewModel @Inject constructor(
    val prefs: SharedPreferencesHelper,
    private val useCase: TalnovikUseCase
) : ViewModel() {

    /**
     * Each call has its own success and error field, so a failed link never touches the list's
     * error.
     */
    val connectedEWallet = MutableLiveData<ArrayList<TalnovikListResponse>>()
    val errorConnectedEWallet = MutableLiveData<String?>()
    val linkEWalletResponse = MutableLiveData<TalnovikActivationLinkResponse?>()
    val errorlinkEWalletResponse = MutableLiveData<String?>()
    val unlinkEWalletResponse = MutableLiveData<TalnovikStatusResponse?>()
    val errorUnlinkEWalletResponse = MutableLiveData<String?>()

    /** For screens that build the view model themselves instead of taking the injected one. */
    constructor(application: Application) : this(SharedPreferencesHelper(application), TalnovikUseCase(TalnovikApiService()))

    /**
     * A getter, so prefs is read again on every call rather than once; a null preference becomes
     * an empty string.
     */
    private val token get() = prefs.getConstaL3Value().orEmpty()

    fun getConnectedEWallet(): LiveData<ArrayList<TalnovikListResponse>> = connectedEWallet

    fun getErrorConnectedEWallet(): LiveData<String?> = errorConnectedEWallet

    fun getEWallets() {
        useCase.getEWalletLinked(viewModelScope, Utils.getVersionName(), token, callbackOf(errorConnectedEWallet) {
            // A success with no data still posts, as an empty list, so connectedEWallet never
            // receives null from here.
            connectedEWallet.postValue(it ?: arrayListOf())
        })
    }

    fun linkEWallet(link: String, request: LinkEWalletRequest) {
        // The link is passed through to the use case together with the request body; a null
        // response is posted as null.
        useCase.linkEWallet(viewModelScope, Utils.getVersionName(), token, link, request, callbackOf(errorlinkEWalletResponse) {
            linkEWalletResponse.postValue(it)
        })
    }

    fun unlinkEWallet(link: String) {
        useCase.unlinkEWallet(viewModelScope, Utils.getVersionName(), token, link, callbackOf(errorUnlinkEWalletResponse) {
            unlinkEWalletResponse.postValue(it)
        })
    }

    /**
     * Shared adapter for all three calls: success data, which may be null, goes to the caller's
     * lambda, and an error posts only its message to the given field. postValue may be called from
     * any thread and notifies observers on the main thread.
     */
    private fun <T> callbackOf(error: MutableLiveData<String?>, success: (T?) -> Unit) = object : ApiCallback<T> {
        override fun onSuccess(data: T?) = success(data)

        override fun onError(message: String?, errorCode: Int) = error.postValue(message)
    }
}
