/*
 * Delivers a Remote Config string to a QuickMenuListener; the key comes from native
 * QuickMenuOrdered. The constructor loads native-lib and starts getRemoteConfigQuickMenu at once,
 * and the value arrives asynchronously after fetch and activate finish. The listener must be set
 * before that, because listener is lateinit. A failed fetch produces onFailure with the exception
 * message and no onSuccess.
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
class FcmRemoteConfigQuickMenu(val app: Context) {

    init {
        System.loadLibrary("native-lib")
        getRemoteConfigQuickMenu()
    }

    external fun QuickMenuOrdered(): String

    @Keep
    fun getRemoteConfigQuickMenu() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Passed to fetch as a 1 second minimum interval, which overrides the 3600 seconds from
        // configSettings for this call only.
        val cacheExpiration = 1

            firebaseRemoteConfig.fetch(cacheExpiration.toLong()).addOnCompleteListener(
                object : OnCompleteListener<Void> {
                    @Keep
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            firebaseRemoteConfig.activate().addOnCompleteListener {
                                // Runs on each activate completion, and the returned string is
                                // passed on unchanged, with no parsing or validation here.
                                val quickMenuConfig = firebaseRemoteConfig.getString(QuickMenuOrdered())
                                listener.onSuccess(quickMenuConfig)
                            }
                        }
                    }

                }).addOnFailureListener(object : OnFailureListener {
                @Keep
                override fun onFailure(exception: Exception) {
                    listener.onFailure(exception.message.toString())
                }

            })
        }

    /**
     * Written only by setListener; each new call replaces the previous listener for later
     * callbacks.
     */
    private lateinit var listener : QuickMenuListener
    @Keep
    interface QuickMenuListener{
        @Keep
        fun onSuccess(value : String)
        @Keep
        fun onFailure(error: String)
    }
     @Keep
    fun setListener(lis : QuickMenuListener){
        listener = lis;
    }

}
