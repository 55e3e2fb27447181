/*
 * Reads one Firebase Remote Config string and hands it to a SectionListener; the key for that
 * string comes from the native section() call. Constructing the class loads native-lib and starts
 * the fetch at once. Because listener is lateinit, setListener must be called before the
 * asynchronous callbacks run. The flow is: apply settings and defaults, fetch, activate on
 * success, read the key, then report through onSuccess; a failed fetch goes to onFailure instead.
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
class FcmRemoteConfigSections(val app: Context) {
    /**
     * Implemented in native-lib, so it can only be called after the library is loaded; its result
     * is used as the Remote Config key.
     */
    external fun section(): String
    private lateinit var listener: SectionListener
    init {
        // Loaded before getRemoteConfigPromoSection runs, since the completion callback calls
        // section().
        System.loadLibrary("native-lib")
        getRemoteConfigPromoSection()
    }

    fun getRemoteConfigPromoSection(){
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The argument 1 lets this fetch reach the server once cached values are older than one
        // second, overriding the 3600-second setting for this call only.
        remoteConfig.fetch(1)
            .addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    if(task.isSuccessful){
                        // onSuccess fires once activation completes, whether or not activation
                        // succeeded; getString then returns the active value or the XML default.
                        remoteConfig.activate().addOnCompleteListener {
                            val res = remoteConfig.getString(section())
                            listener.onSuccess(res)
                        }
                    }
                }
            }).addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // A null exception message arrives as the text "null".
                    listener.onFailure(e.message.toString())
                }
            })
    }
    fun setListener(lis: SectionListener){listener = lis}
    interface SectionListener{
        fun onSuccess(res: String)
        fun onFailure(message: String)
    }
}
