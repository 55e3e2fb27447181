/*
 * Reads a single string from Firebase Remote Config, keyed by the native wordingShareReceipt, and
 * delivers it to a Listener. Construction loads the native library and immediately launches the
 * fetch, so setListener should follow construction before that task finishes. Successful fetches
 * are activated before the read. Failures reach only onFailure, because the completion callback
 * ignores unsuccessful tasks.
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
class FcmRemoteConfigShareReceipt(val app: Context) {

    init {
        System.loadLibrary("native-lib")
        getRemoteConfigShareReceipt()
    }

    private lateinit var listener: Listener
    interface Listener{
        fun onSuccess(value: String)
        fun onFailure(message: String)
    }

    fun getRemoteConfigShareReceipt(){
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Success and failure are handled by separate listeners on the same task. On failure
        // onComplete still runs but skips its branch, so only onFailure reaches the listener.
        firebaseRemoteConfig.fetch(1)
            .addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    if (task.isSuccessful) {
                        firebaseRemoteConfig.activateFetched()
                        val newVersion = firebaseRemoteConfig.getString(wordingShareReceipt());
                        listener.onSuccess(newVersion)
                    }
                }
            }).addOnFailureListener(object: OnFailureListener {
                override fun onFailure(e: Exception) {
                    listener.onFailure(e.message.toString())
                }
            })
    }

    fun setListener(lis: Listener){
        listener = lis
    }

    // Remote config key, supplied by the native library
    external fun wordingShareReceipt(): String
}
