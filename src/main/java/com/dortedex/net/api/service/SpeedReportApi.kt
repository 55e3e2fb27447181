/*
 * sendMail passes the form as JSON through CryptoTool.base64Encode and posts it with the app
 * version through ContactApiService, reporting the outcome to a Callback on the main thread;
 * reportSpeed sends speed-test figures through AxisClient, with nulls sent as empty strings.
 */
package com.dortedex.net.api.service

import com.dortedex.net.api.AxisClient
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.repo.profileFields
import com.dortedex.net.ui.contactUs.componens.ContactApiService
import com.dortedex.net.utils.RequestContext
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/** Sends the older contact form to the back end's inquiry call. */
object SpeedReportApi {

    /**
     * Exactly one method is called per sendMail.
     */
    interface Callback {
        fun onSuccess()

        fun onError()
    }

    fun sendMail(context: RequestContext, msisdn: String, email: String, message: String, category: String, callback: Callback) {
        val json = Gson().toJson(mapOf("msisdn" to msisdn, "email" to email, "category" to category, "message" to message))
        // A null encoding reports onError at once and sends nothing.
        val content = CryptoTool.base64Encode(json)?.replace("\n", "") ?: return callback.onError()
        // The work runs on the I/O scheduler and the result is observed on the main thread; a
        // false status in the reply counts as failure.
        ContactApiService().saveInquiry(Utils.getAppVersionName(context.context), content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.status) callback.onSuccess() else callback.onError() }, { callback.onError() })
    }

    /** Sends the speeds (KB/s) measured by speed test [dataId] to the back end. */
    fun reportSpeed(download: String?, upload: String?, dataId: String?, callback: retrofit2.Callback<ResponseBody>) =
        AxisClient.service.submitUpDown(profileFields("downlink" to download.orEmpty(), "uplink" to upload.orEmpty(), "id" to dataId.orEmpty()))
            .enqueue(callback)
}
