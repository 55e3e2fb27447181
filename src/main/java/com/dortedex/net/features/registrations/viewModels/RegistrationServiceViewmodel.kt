/*
 * Builds the registration service menu from a JSON string and posts it to axisServicesMenu. The
 * string is parsed into AxisService items, and each item gets an icon resource entry name picked
 * by matching its key against AxisRegisMenuEnum. Items with a null or blank key, or whose isShow
 * is not true, are then dropped, and the rest are sorted by position. An empty string posts
 * nothing.
 */
package com.dortedex.net.features.registrations.viewModels

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.registrations.helpers.config.AxisService
import com.dortedex.net.features.registrations.helpers.others.AxisRegisMenuEnum
import appcontext.AppContextProvider
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class RegistrationServiceViewmodel @Inject constructor() : ViewModel() {
    val axisServicesMenu by lazy { MutableLiveData<List<AxisService>>() }

    companion object {
        private const val DEFAULT_ICON = "ic_axis_service"
    }

    fun getRegisterAxisServiceMenu(registerServices: String) {
        if(registerServices.isNotEmpty()) {
            val registrationServices = parseRegistrationConfigs(registerServices)
            val registrationServicesConfigs = registrationServicesConfigs(registrationServices)
            axisServicesMenu.postValue(registrationServicesConfigs)
        }
    }

    private fun parseRegistrationConfigs(configString: String): List<AxisService> {
        val type = object : TypeToken<List<AxisService>>() {}.type
        // A null parse result becomes an empty list, so the caller posts an empty menu.
        return PriceFormatter.fromJson(configString, type) ?: emptyList()
    }

    private fun registrationServicesConfigs(registrationServices: List<AxisService>): List<AxisService> {
        return sortByPosition(registrationServices)
    }

    private fun sortByPosition(registrationServices: List<AxisService>): List<AxisService> {
        return registrationServices.map {
            // Falls back to the default icon when the resource cannot be found
            val icon = try {
                AppContextProvider.getContext().resources.getResourceEntryName(classifyIcon(it.key).icon)
            } catch (e : Resources.NotFoundException) {
                DEFAULT_ICON
            }
            it.copy(
                icon = icon
            )
        }.filter { it.key.isNullOrBlank() == false && it.isShow == true }.sortedWith(ServicePositionComparator())
    }

    private fun classifyIcon(key: String?): AxisRegisMenuEnum {
        // Takes the first enum constant whose key equals the given key; anything unmatched,
        // including a null key with no null-keyed constant, falls back to OTHER.
        return AxisRegisMenuEnum.values().firstOrNull { it.key == key } ?: AxisRegisMenuEnum.OTHER
    }
}
