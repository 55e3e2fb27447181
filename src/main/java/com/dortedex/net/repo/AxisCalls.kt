package com.dortedex.net.repo

import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.models.profile.ProfileData
import com.vicpin.krealmextensions.queryFirst
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The form fields each call of the older API sends: the signed-in number and its token from the stored profile, then [extra]. */
internal fun profileFields(vararg extra: Pair<String, String>): Map<String?, String?> {
    val profile = ProfileData().queryFirst()
    return mapOf<String?, String?>("msisdn" to profile?.msisdn.orEmpty(), "token" to profile?.token.orEmpty()) + extra
}

/** Sends the call, posting LOADING to [state], then COMPLETED with the body (after [onBody]) or FAILED with the error. */
internal fun <T> Call<T>.postTo(state: MutableLiveData<Resource>, onBody: (T) -> Unit = {}) {
    state.postValue(Resource(ResourceStatus.LOADING))
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                onBody(body)
                state.postValue(Resource(ResourceStatus.COMPLETED, data = body))
            } else {
                state.postValue(Resource(ResourceStatus.FAILED, response.message()))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) = state.postValue(Resource(ResourceStatus.FAILED, t.message.orEmpty()))
    })
}
