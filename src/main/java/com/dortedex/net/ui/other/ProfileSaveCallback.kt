package com.dortedex.net.ui.other

import android.widget.Toast
import com.dortedex.net.api.response.BaseResponse
import com.dortedex.net.models.profile.ProfileData
import com.vicpin.krealmextensions.save
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The answer to a profile update: the changed [profile] is kept and the screen closes, else the screen shows why it failed. */
class ProfileSaveCallback(private val profile: ProfileData, private val activity: ProfileActivity) : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        activity.setProgress(false)
        val body = response.body()
        if (response.isSuccessful && body != null && body.errDesc.isEmpty()) {
            profile.save()
            activity.finish()
        } else {
            Toast.makeText(activity, body?.errDesc?.ifEmpty { null } ?: response.message(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        activity.setProgress(false)
        Toast.makeText(activity, t.message.orEmpty(), Toast.LENGTH_LONG).show()
    }
}
