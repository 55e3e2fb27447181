/*
 * Fetches one Firebase Remote Config string and delivers it to an UpdateAppListener; the key is
 * returned by the native appUpdate() function. The constructor loads native-lib and starts the
 * request immediately. The listener is lateinit, so it has to be registered before the Task
 * callbacks fire. A successful fetch is followed by activate, and the value for the key then goes
 * to onSuccess; a fetch failure reports its message to onFailure.
 */
package com.dortedex.net.fcm

import android.content.Context
import androidx.annotation.Keep
import com.dortedex.net.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

@Keep
class FcmRemoteConfigUpdateApp(val app: Context) {
    /**
     * Supplies the Remote Config key; it is callable only after native-lib is loaded.
     */
    external fun appUpdate(): String
    private lateinit var listener: UpdateAppListener
    init {
        System.loadLibrary("native-lib")
        getRemoteConfigUpdateApplication()
    }

    fun getRemoteConfigUpdateApplication(){
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        // Settings and defaults are applied asynchronously and are not awaited before fetch is
        // called.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // 1L is the minimum age in seconds of cached values for this fetch, so nearly every call
        // reaches the server despite the 3600 setting.
        remoteConfig.fetch(1L)
            .addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    // An unsuccessful fetch does nothing here; the failure listener below reports
                    // it.
                    if(task.isSuccessful){
                        remoteConfig.activate().addOnCompleteListener {
                            val res = remoteConfig.getString(appUpdate())
                            listener.onSuccess(res)
                        }
                    }
                }
            }).addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // e.message may be null, in which case the string "null" is sent.
                    listener.onFailure(e.message.toString())
                }
            })
    }

    fun setListener(lis: UpdateAppListener){listener = lis}

    interface UpdateAppListener{
        fun onSuccess(res: String)
        fun onFailure(message: String)
    }

}
