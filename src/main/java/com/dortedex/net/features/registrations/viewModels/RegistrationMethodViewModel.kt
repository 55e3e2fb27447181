/*
 * Turns a JSON string of registration method configs into a list posted to axisRegistrationMethod.
 * getRegistrationMethod parses the string with PriceFormatter.fromJson. Each entry's icon is then
 * replaced by a resource entry name chosen from its key, and the list is sorted by position. An
 * empty input posts nothing, so observers keep whatever value they last received.
 */
package com.dortedex.net.features.registrations.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.registrations.helpers.config.RegistrationMethodConfig
import com.dortedex.net.features.registrations.helpers.others.RegistrationMethodEnum
import appcontext.AppContextProvider
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class RegistrationMethodViewModel @Inject constructor() : ViewModel() {
    val axisRegistrationMethod by lazy { MutableLiveData<List<RegistrationMethodConfig>>() }

    fun getRegistrationMethod(registrationMethod: String) {
        // Only the empty string returns early; a non-empty string that fails to parse to a list
        // still posts an empty list.
        if(registrationMethod.isNotEmpty()) {
            val registrationMethodConfig = parseRegistrationConfigs(registrationMethod)
            // postValue hands the value to the main thread, so this can be called off the main
            // thread.
            axisRegistrationMethod.postValue(sortByPosition(registrationMethodConfig))
        }
    }

    private fun parseRegistrationConfigs(configString : String) : List<RegistrationMethodConfig> {
        val type = object : TypeToken<List<RegistrationMethodConfig>>() {}.type
        return PriceFormatter.fromJson(configString, type) ?: emptyList()
    }

    private fun sortByPosition(registrationMethodConfig: List<RegistrationMethodConfig>): List<RegistrationMethodConfig> {
        return registrationMethodConfig.map {
            // Keys other than the OTP and PUK keys map to OTHER, so every entry gets an icon
            // resource from the enum.
            val icon = classifyIcon(it.key).res
            it.copy(
                icon = AppContextProvider.getContext().resources.getResourceEntryName(icon)
            )
        }.sortedWith(MethodPositionComparator())
    }

    private fun classifyIcon(key : String) : RegistrationMethodEnum {
        return when(key) {
            RegistrationMethodEnum.OTP.key -> RegistrationMethodEnum.OTP
            RegistrationMethodEnum.PUK.key -> RegistrationMethodEnum.PUK
            else -> RegistrationMethodEnum.OTHER
        }
    }
}
