/*
 * Fetches the history list for the current SIM and reports the outcome through three LiveData
 * streams: loading state, parsed response and error text. The constructor runs injection, so
 * getHistoryNewTransaction can be called right after creation. That method reads the SIM serial
 * and a stored token, runs the request on the IO scheduler and handles the result on the main
 * thread. Both callbacks post loading as false first, and onCleared drops any request still in
 * flight.
 */
package com.dortedex.net.ui.historyNew.viewModel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.historyNew.components.HistoryNewApiServices
import com.dortedex.net.ui.historyNew.models.ResponseHistoryNewModel
import com.google.gson.Gson
import di.DaggerAppComponent
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import module.AppModule
import org.json.JSONObject
import network.ApiResponseBody
import retrofit2.HttpException

class HistoryNewViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var apiServices: HistoryNewApiServices

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private var injected = false
    /**
     * Holds each request subscription so that onCleared can dispose of them together.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()

    init {
        if(!injected){
            DaggerAppComponent.builder()
                .appModule(AppModule(application))
                .build()
                .inject(this@HistoryNewViewModel)
        }
    }

    /**
     * Created on first access; the default synchronized mode of lazy yields one instance per
     * ViewModel.
     */
    val responseHistoryNew: MutableLiveData<ResponseHistoryNewModel> by lazy {
        MutableLiveData<ResponseHistoryNewModel>()
    }

    val loadingHistoryNew: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val throwableHistoryNew: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getHistoryNewTransaction(
        activity: Activity
    ) {

        // Posted before the request is built; only the two callbacks below set it back to false.
        loadingHistoryNew.postValue(true)

        // The stored token must be non-null, because the !! throws here synchronously before any
        // subscription is added.
        disposable.add(
            apiServices.loadHistoryNew(
                iccid = Utils.getSimSerial(activity, activity.applicationContext),
                token = prefs.getConstaL3Value()!!
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>(){
                    override fun onError(e: Throwable) {
                        try {
                            loadingHistoryNew.postValue(false)
                            // Because postValue keeps only the latest pending value, observers
                            // normally see just the last message posted in this handler.
                            throwableHistoryNew.postValue(e.message)
                            if(e is HttpException){
                                // A missing response or error body, non-JSON text or an absent key
                                // throws, and the catch below posts the generic failure text
                                // instead.
                                val errorBody = e.response()!!.errorBody()!!
                                    .string()
                                val jsonBody = JSONObject(errorBody)
                                throwableHistoryNew.postValue(jsonBody.getString(Consta.getXMessage()))
                                Log.d("HISTORY_NEW", "ERROR_HISTORY_NEW: $jsonBody")
                            }else if(e is SocketTimeoutException){
                                // Checked before IOException, which it extends; with the branches
                                // swapped, the timeout message would never be posted.
                                throwableHistoryNew.postValue(Consta.getSTEMessage())
                            }else if (e is IOException) {
                                throwableHistoryNew.postValue(Consta.getIOEMessage())
                            }else{
                                throwableHistoryNew.postValue(e.message)
                            }
                        }catch (e: Exception) {
                            e.printStackTrace()
                            throwableHistoryNew.postValue(Consta.getFailedMessage())
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                       try {
                           loadingHistoryNew.postValue(false)
                           val jsonBody = t.data
                           // A parse failure here is only logged: loading is already false and no
                           // error text is posted.
                           responseHistoryNew.postValue(Gson().fromJson(jsonBody, ResponseHistoryNewModel::class.java))
                           Log.i("RESPONSE_HISTORY_NEW", jsonBody.toString())
                       }catch (e: Exception){
                           e.printStackTrace()
                           Log.i("HISTORY_NEW_ERROR", "GAGAL LIST HISTORY" )
                       }
                    }

                })
        )
    }

    override fun onCleared() {
        // Disposes pending requests so that their callbacks no longer post to this ViewModel's
        // LiveData.
        disposable.clear()
        super.onCleared()
    }

}
