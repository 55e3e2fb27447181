/*
 * Retrieves a Remote Config string and passes it to an InAppUpdateHomeListener; the key is the
 * name returned by native inAppUpdateHome. The constructor only loads native-lib, so the caller
 * sets the listener and then calls getRemoteConfigMaintenance. That method applies settings and
 * XML defaults, fetches, activates on success and then reads the value. A failed fetch instead
 * reports its exception message.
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
class FcmRemoteConfigInAppUpdateHome(val app: Context) {

    init {
        System.loadLibrary("native-lib")
    }

    external fun inAppUpdateHome(): String

    @Keep
    fun getRemoteConfigMaintenance() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // getString falls back to the defaults from the remote_config_defaults XML resource when
        // the key has no fetched or activated value.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        val cacheExpiration = 1

          firebaseRemoteConfig.fetch(cacheExpiration.toLong()).addOnCompleteListener(
              object : OnCompleteListener<Void> {
                @Keep
                override fun onComplete(task: Task<Void>) {
                    if (task.isSuccessful) {
                        firebaseRemoteConfig.activate().addOnCompleteListener {
                            val inAppUpdateHomeValueFcm = firebaseRemoteConfig.getString(inAppUpdateHome())
                            // onSuccess is called once per completed activate. Task listeners
                            // added without an executor run on the main thread.
                            listener.onSuccess(inAppUpdateHomeValueFcm)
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

    private lateinit var listener : InAppUpdateHomeListener
    @Keep
    interface InAppUpdateHomeListener{
        @Keep
        fun onSuccess(value : String)
        @Keep
        fun onFailure(error: String)
    }
    @Keep
    fun setListener(lis : InAppUpdateHomeListener){
        listener = lis;
    }



}
