package com.dortedex.net.features.myPackageDetail.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.myPackageDetail.models.InformationCityModel
import com.dortedex.net.features.myPackageDetail.models.InformationCityResponse
import com.dortedex.net.features.myPackageDetail.usecases.MyPackageUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils

typealias MyPackageViewModel = MyPackageDetailViewModel

class MyPackageDetailViewModel(
    private val useCase: MyPackageUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    private val myQuotaInfoCityUIStateMutable = MutableLiveData<UIState>()
    val myQuotaInfoCityUIState: LiveData<UIState> = myQuotaInfoCityUIStateMutable

    /** Set before the SUCCESS state is posted, so an observer reads the matching data. */
    var myQuotaInfoCityData: InformationCityModel? = null
        private set

    fun getMyQuotaInfoCity() {
        myQuotaInfoCityUIStateMutable.value = UIState.LOADING
        useCase.getMyQuotaInfoCity(
            viewModelScope,
            Utils.getVersionName(),
            prefs.getConstaL3Value().orEmpty(),
            object : ApiCallback<InformationCityResponse> {
                override fun onSuccess(data: InformationCityResponse?) {
                    myQuotaInfoCityData = data?.toUIModel()
                    myQuotaInfoCityUIStateMutable.postValue(UIState.SUCCESS)
                }

                override fun onError(message: String?, errorCode: Int) {
                    myQuotaInfoCityUIStateMutable.postValue(UIState.ERROR)
                }
            }
        )
    }
}
