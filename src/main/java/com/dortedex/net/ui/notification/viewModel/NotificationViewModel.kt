/*
 * Drives the notification screens with three kinds of API calls through the injected
 * NotificationApiService: a paged inbox list, the detail of one inbox item, and an offer
 * acceptance. Each call runs on the io scheduler and delivers its result on the main thread. Each
 * call publishes its loading state, error flag, message and data through its own group of LiveData
 * fields, and the list and detail paths share isUnauthorized. A successful body carries a data
 * string that CryptoTool.decrypt turns into JSON, which Gson maps to a list of InboxItem, one
 * InboxItem or an AcceptOfferResponse. Every subscription goes into one CompositeDisposable that
 * onCleared clears.
 */
package com.dortedex.net.ui.notification.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.R
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.notification.components.NotificationApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import di.DaggerAppComponent2
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException
import network.ApiResponseBody
import responses.AcceptOfferResponse
import app.model2.ResponseEncrypt as ErrorResponse
import model.InboxItem
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject

/**
 * Extends AndroidViewModel so it can pass the Application to FirebaseHelper and to the Dagger
 * AppModule; the class has no primary constructor, so each constructor calls super or delegates
 * itself.
 */
class NotificationViewModel : AndroidViewModel {

    /**
     * Filled by inject(this) in the constructor; any request method that runs before injection
     * throws, because a lateinit property is read before it is set.
     */
    @Inject
    lateinit var apiServices: NotificationApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Holds only the last list that decrypted to a list; failures never clear it.
     */
    val response: MutableLiveData<List<InboxItem>> by lazy { MutableLiveData<List<InboxItem>>() }
    /**
     * Message for the inbox list: the server's error_message, one of the fixed texts "TimeOut",
     * "Error Connection" or "Error", or the throwable's own message, which can be null.
     */
    val messageGetAllInbox: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Set to false at the start of every list success and to true on any request failure or on a
     * decrypt or parse failure.
     */
    val error: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Set to true only by refreshNotificationAllInbox, and set back to false as soon as either
     * observer callback runs.
     */
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Holds the raw throwable of the last failed list request; decrypt and parse failures inside
     * onSuccess never reach it.
     */
    val throwableError: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }
    val detailInboxResponse: MutableLiveData<InboxItem> by lazy { MutableLiveData<InboxItem>() }
    /**
     * Error flag for the detail request, set to false first on success and to true again if
     * decrypting or parsing fails.
     */
    val loaddetailInboxError: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingdetailInbox: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Written on detail success as well as on failure, so only loaddetailInboxError tells the two
     * apart.
     */
    val loadDetailInboxMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val acceptOfferMCCMResponse: MutableLiveData<AcceptOfferResponse> by lazy { MutableLiveData<AcceptOfferResponse>() }
    /**
     * The accept-offer group is independent of the inbox groups and never touches isUnauthorized.
     */
    val acceptOfferMCCMError: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val acceptOfferMCCMMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loadingacceptOfferMCCM: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Raised only by the inbox list and detail handlers on a 401 error.
     */
    val isUnauthorized: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Shared by list parsing and by parsing the accept-offer error body; the accept and detail
     * success handlers create their own local Gson that hides this one.
     */
    val gson: Gson = Gson()

    /**
     * Collects every request subscription so that onCleared can dispose all of them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Kept so that each list or detail request can build a fresh FirebaseHelper.
     */
    private val activityApplication: Application

    /**
     * Assigned at the start of getNotificationAllInbox and getDetailInbox, before their observers
     * can read it; getAcceptOffer neither sets it nor uses it.
     */
    lateinit var firebaseHelper: FirebaseHelper

    // Runs the regular setup (including injection) first, then marks the instance as injected.
    constructor(application: Application, test: Boolean = true) : this(application) {
        injected = true
    }

    constructor(application: Application) : super(application) {
        this.activityApplication = application

        if (!injected) {
            DaggerAppComponent2.builder()
                .appModule(AppModule(getApplication()))
                .build()
                .inject(this)
        }
    }

    /**
     * Read by the injection guard in the constructor; the two-argument constructor sets it to true
     * after delegating.
     */
    private var injected = false

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending request, so a response that arrives later writes nothing
        // to LiveData that a destroyed screen observes.
        disposable.clear()
    }

    /**
     * Reached only through refreshNotificationAllInbox, which has already set loading to true; the
     * device id from Utils is sent as the fifth argument after the four given values.
     */
    private fun getNotificationAllInbox(
        activity: Activity,
        contentType: String,
        authorization: String,
        page: String,
        perPage: String
    ) {
        // A new helper replaces any earlier one, and observers read the field, so an older request
        // that is still pending logs through the newest helper.
        firebaseHelper = FirebaseHelper(activityApplication)

        // Work runs on the io scheduler and results are observed on the main thread, which
        // LiveData's value setter requires.
        disposable.add(
            apiServices.getAllInbox(
                contentType,
                authorization,
                page,
                perPage,
                Utils.getDeviceId(activity.applicationContext)
            )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Loading, error and throwable are set before any parsing that can throw, so
                    // they hold even when the outer catch takes over.
                    override fun onError(e: Throwable) {
                        try {
                            loading.value = false
                            error.value = true
                            throwableError.value = e

                            // Branch order matters because SocketTimeoutException is a subclass of
                            // IOException: checking it first yields "TimeOut" rather than "Error
                            // Connection".
                            if (e is HttpException) {
                                // A missing error body, non-JSON text or a missing key throws here
                                // and lands in the outer catch, which sets the message to "Error"
                                // and flags a 401.
                                val errorResponse = e.response()!!.errorBody()!!.string()
                                val jsonObject = JSONObject(errorResponse)
                                // The message is set before status_code is read, so if that key is
                                // missing, the JSONException from the log call makes the outer
                                // catch replace this message with "Error".
                                messageGetAllInbox.value = jsonObject.getString("error_message")
                                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    isUnauthorized.value = true
                                }
                                // The last argument joins the two body fields with a pipe; for
                                // example, status_code "500" and error_message "x" give "500|x".
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.keyOne,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    e.message(),
                                    "${jsonObject.getString("status_code")}|${
                                        jsonObject.getString(
                                            "error_message"
                                        )
                                    }"
                                )
                            } else if (e is SocketTimeoutException) {
                                messageGetAllInbox.value = "TimeOut"
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.keyOne,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    "TimeOut",
                                    ""
                                )
                            } else if (e is IOException) {
                                messageGetAllInbox.value = "Error Connection"
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.keyOne,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    "Error Connection",
                                    ""
                                )
                            } else {
                                // A throwable without a message puts null into the LiveData.
                                messageGetAllInbox.value = e.message
                                // Here "" + e.message turns a null message into the four-character
                                // text "null", so the log never receives a null.
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.keyOne,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    "" + e.message,
                                    ""
                                )
                            }
                        } catch (ex: Exception) {
                            // On this path nothing is sent to Firebase; only the message and the
                            // 401 flag are updated.
                            ex.printStackTrace()
                            messageGetAllInbox.value = "Error"
                            if (e is HttpException && e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                isUnauthorized.value = true
                            }
                        }
                    }

                    // A body whose data is null or empty ends here with loading and error both
                    // false, while response and the message keep their old values.
                    override fun onSuccess(t: ApiResponseBody) {
                        loading.value = false
                        error.value = false
                        if (t.data != null && t.data!!.isNotEmpty()) {
                            // If decrypt returns null, the !! below throws inside onSuccess, and
                            // the catch below reports it as an error.
                            try {
                                val responseData = CryptoTool.decrypt(t.data)
                                Log.i("RESPONSE INBOX", "RESPONSE DATA INBOX " + responseData)
                                // A payload that is only the JSON null skips the update, so the
                                // list keeps its previous value while loading is already false.
                                if (responseData!! != "null") {
                                    // The TypeToken keeps the generic element type List<InboxItem>
                                    // at run time, which a plain class literal would lose through
                                    // erasure.
                                    val listType = object : TypeToken<List<InboxItem>>() {}.type
                                    // JSON that is malformed or that does not map to a list makes
                                    // Gson throw, and the catch below reports the failure.
                                    val responseResult: List<InboxItem> =
                                        gson.fromJson<List<InboxItem>>(
                                            responseData,
                                            listType
                                        )
                                    response.value = responseResult
                                }
                            } catch (ex: Exception) {
                                // Loading was already cleared above, so only the error flag and
                                // the message change, and throwableError keeps its earlier value.
                                ex.printStackTrace()
                                error.value = true
                                messageGetAllInbox.value = "Error"
                            }
                        }
                    }
                })
        )
    }

    /**
     * Public entry for offer acceptance; it sets its own loading flag, takes the device id from
     * the given Context, and sends nothing to Firebase.
     */
    fun getAcceptOffer(context: Context, content: String, token: String){
        Log.d("CEKACCEPT", "getAcceptOffer: ")
        loadingacceptOfferMCCM.value = true
        disposable.add(
            apiServices.acceptOffer(content, token, Utils.getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        try {
                            loadingacceptOfferMCCM.value = false
                            acceptOfferMCCMError.value = true

                            if (e is HttpException) {
                                // Safe calls give null when there is no response or no error body,
                                // and the inner try handles that case.
                                val errorResponse = e.response()?.errorBody()?.string()
                                Log.d("CEKERROROFFER", "onError: ${errorResponse}")
                                try {
                                    // A null or unparseable body either makes Gson throw or
                                    // returns null, and reading error_message from null throws;
                                    // either way the inner catch sets the fixed fallback text
                                    // below. Inside this block, response and e hide the outer
                                    // members of the same names.
                                    val response = gson.fromJson(errorResponse, ErrorResponse::class.java)
                                    acceptOfferMCCMMessage.value = response.error_message
                                }catch (e:Exception){
                                    acceptOfferMCCMMessage.value = "Terjadi Kesalahan..."
                                    e.printStackTrace()
                                }

                            } else if (e is SocketTimeoutException) {
                                acceptOfferMCCMMessage.value = "TimeOut"
                            } else if (e is IOException) {
                                e.printStackTrace()
                                acceptOfferMCCMMessage.value = "Error Connection"
                            } else {
                                acceptOfferMCCMMessage.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // Error and loading are cleared before decryption, so a decrypt or parse
                    // failure shows observers false and then true on the error flag.
                    override fun onSuccess(t: ApiResponseBody) {
                        acceptOfferMCCMError.value = false
                        loadingacceptOfferMCCM.value = false
                        try {
                            val gson = Gson()
                            val temp = CryptoTool.decrypt(t.data)
                            // If decrypt gives null, Gson returns null instead of throwing, so the
                            // response LiveData receives null while the error flag stays false.
                            val acceptOfferResponseData = gson.fromJson(temp, AcceptOfferResponse::class.java)
                            acceptOfferMCCMResponse.value = acceptOfferResponseData
                            Log.i("RECEIVERRESPONSE", temp.toString())
                            Log.i("RESPONSE INBOX DETAIL", "RESPONSE DETAIL :" + temp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            acceptOfferMCCMError.value = true
                        }
                    }
                })
        )
    }

    /**
     * Sends mailBoxId and readFlag unchanged after the device id; loading is set to true before
     * the request starts, and the Firebase logging uses a different first constant than the list
     * path.
     */
    fun getDetailInbox(
        activity: Activity,
        content: String,
        token: String,
        mailBoxId: String,
        readFlag: String
    ){
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingdetailInbox.value = true
        disposable.add(
            apiServices.getInboxDetail(
                content,
                token,
                Utils.getDeviceId(activity.applicationContext),
                mailBoxId,
                readFlag
            )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        try {
                            loadingdetailInbox.value = false
                            loaddetailInboxError.value = true

                            if (e is HttpException) {
                                // Same parsing as the full-inbox handler: a bad body throws into
                                // the outer catch, which sets the message to "Error" and flags a 401.
                                val errorResponse = e.response()!!.errorBody()!!.string()
                                val jsonObject = JSONObject(errorResponse)
                                loadDetailInboxMessage.value = jsonObject.getString("error_message")
                                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    isUnauthorized.value = true
                                }
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.lvUrl,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    e.message(),
                                    "${jsonObject.getString("status_code")}|${
                                        jsonObject.getString(
                                            "error_message"
                                        )
                                    }"
                                )
                            } else if (e is SocketTimeoutException) {
                                loadDetailInboxMessage.value = "TimeOut"
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.lvUrl,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    "TimeOut",
                                    ""
                                )
                            } else if (e is IOException) {
                                loadDetailInboxMessage.value = "Error Connection"
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.lvUrl,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    "Error Connection",
                                    ""
                                )
                            } else {
                                loadDetailInboxMessage.value = e.message
                                firebaseHelper.sendErrorLog(
                                    AddOnTypeConstants.lvUrl,
                                    activity,
                                    AddOnTypeConstants.zenvaVik,
                                    activity.getString(R.string.error),
                                    "" + e.message,
                                    ""
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            loadDetailInboxMessage.value = "Error"
                            if (e is HttpException && e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                isUnauthorized.value = true
                            }
                        }
                    }

                    // Unlike the list handler, this handler does not clear loading until parsing
                    // finishes, and it does not check whether the data is null or empty before
                    // decrypting.
                    override fun onSuccess(t: ApiResponseBody) {
                        loaddetailInboxError.value = false
                        try {
                            val gson = Gson()
                            val temp = CryptoTool.decrypt(t.data)
                            Log.i("RESPONSE INBOX DETAIL", "RESPONSE DETAIL :" + temp)
                            // This text is set before parsing, so a parse failure afterwards
                            // leaves it in place with the error flag set to true.
                            loadDetailInboxMessage.value = "Berhasil Menghapus Data"
                            val detailInboxResponseData =
                                gson.fromJson(temp, InboxItem::class.java)
                            detailInboxResponse.value = detailInboxResponseData
                            // Loading is cleared here after parsing succeeds; a throw above is
                            // handled by the catch, which clears it and raises the error flag.
                            loadingdetailInbox.value = false
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            loadingdetailInbox.value = false
                            loaddetailInboxError.value = true
                        }

                    }
                })
        )
    }

    /**
     * Public entry for the inbox list: it sets loading first and then passes content, token, pages
     * and limit to the private method as contentType, authorization, page and perPage.
     */
    fun refreshNotificationAllInbox(
        activity: Activity,
        content: String,
        token: String,
        pages: String,
        limit: String
    ) {
        loading.value = true

        getNotificationAllInbox(
            activity,
            content,
            token,
            pages,
            limit
        )
    }
}
