/*
 * Decides at startup whether a new token must be fetched by comparing the stored profile with the
 * current account. It also exposes LoginRepository's request state so the splash screen can react
 * to the fetch.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.helper.AppStrings
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.repo.LoginRepository
import com.vicpin.krealmextensions.queryFirst

open class SplashScreenViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = LoginRepository(application)
    private val tokenLiveData = MutableLiveData<String>()
    private val tokenKeys = arrayOf(AppStrings.getTokenKey())

    fun checkAndNavigate(): Boolean {
        val data = ProfileData().queryFirst()

        // A missing profile makes this expression null, and null is treated as a mismatch just
        // like false. In both cases a token fetch starts and the method returns true.
        if (data?.isSameAccount(getApplication()) != true) {
            requestToken()
            return true
        }

        return false
    }

    private fun requestToken() {
        val token = getSavedToken()
        repository.fetchToken(token)
    }

    fun getTokenState(): LiveData<Resource> {
        return repository.getState()
    }

    /**
     * Gives an empty string when no profile exists, so fetchToken always receives a non-null
     * value.
     */
    fun getSavedToken(): String {
        return ProfileData().queryFirst()?.token ?: ""
    }
}
