package com.dortedex.net.features.setting.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.brandporta.model.response.MigrateToXlStatusResponse
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository
import com.dortedex.net.features.brandporta.usecase.BrandPortaUseCase
import com.dortedex.net.features.setting.models.SettingMenuConfig
import com.dortedex.net.features.setting.models.SettingMenuItem
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.google.gson.Gson

class SettingViewModel(app: Application) : AndroidViewModel(app) {

    private val prefs = SharedPreferencesHelper(app)

    private val _listSettingMenus = MutableLiveData<List<SettingMenuItem>?>()
    val listSettingMenus: LiveData<List<SettingMenuItem>?> get() = _listSettingMenus

    private val _listCareMenus = MutableLiveData<List<SettingMenuItem>?>()
    val listCareMenus: LiveData<List<SettingMenuItem>?> get() = _listCareMenus

    /**
     * Blank or malformed JSON posts empty lists, so both menus are cleared rather than left stale. The menus are
     * posted once the operator has said whether the number may move to the sister brand (the flag the move row reads);
     * a failed answer keeps the stored flag.
     */
    fun getSettingMenus(json: String) {
        val config = try {
            Gson().fromJson(json, SettingMenuConfig::class.java)
        } catch (e: Exception) {
            null
        }
        BrandPortaUseCase(BrandPortaRepository(ApiModule().provideApi())).getMigrateToXlStatus(
            viewModelScope, Utils.getVersionName(), prefs.getConstaL3Value().orEmpty(),
            object : ApiCallback<MigrateToXlStatusResponse> {
                override fun onSuccess(data: MigrateToXlStatusResponse?) {
                    prefs.setEligibleMigrateToXl(data?.status == MigrateToXlStatusResponse.Status.NOT_YET_TRY_MIGRATING_TO_XL.value)
                    post(config)
                }

                override fun onError(message: String?, errorCode: Int) = post(config)
            })
    }

    private fun post(config: SettingMenuConfig?) {
        _listSettingMenus.postValue(config?.settingMenus.orEmpty())
        _listCareMenus.postValue(config?.careMenus.orEmpty())
    }
}
