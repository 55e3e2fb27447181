package com.dortedex.net.features.setting.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortedex.net.features.setting.models.SettingMenuConfig
import com.dortedex.net.features.setting.models.SettingMenuItem
import com.google.gson.Gson

class SettingViewModel : ViewModel() {

    private val _listSettingMenus = MutableLiveData<List<SettingMenuItem>?>()
    val listSettingMenus: LiveData<List<SettingMenuItem>?> get() = _listSettingMenus

    private val _listCareMenus = MutableLiveData<List<SettingMenuItem>?>()
    val listCareMenus: LiveData<List<SettingMenuItem>?> get() = _listCareMenus

    /** Blank or malformed JSON posts empty lists, so both menus are cleared rather than left stale. */
    fun getSettingMenus(json: String) {
        val config = try {
            Gson().fromJson(json, SettingMenuConfig::class.java)
        } catch (e: Exception) {
            null
        }
        _listSettingMenus.postValue(config?.settingMenus.orEmpty())
        _listCareMenus.postValue(config?.careMenus.orEmpty())
    }
}
