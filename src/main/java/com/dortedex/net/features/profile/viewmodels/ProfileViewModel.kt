/*
 * Backs the profile screens with three fetches: getUserProfile, updateUserProfile and
 * getListAvatar. Each one sets its LiveData to Loading, then gives the use case a callback that
 * posts the returned Resource into that same LiveData. The avatar list and the chosen avatar are
 * plain fields. loadAvatarsData fills the list from preferences, and updateSelectedAvatar records
 * a choice without sending anything; updateUserProfile takes the avatar from its arguments, not
 * from selectedAvatar.
 */
package com.dortedex.net.features.profile.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.AvatarList
import app.profile.AvatarSelection
import app.profile.ProfileModel
import app.profile.UpdateProfileRequest
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.profile.usecases.ProfileUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import javax.inject.Inject

/** The user's profile and avatar choice: loads, updates and keeps the avatar list and selection. */
class ProfileViewModel @Inject constructor(
    private val profileUseCase: ProfileUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    val profileState = MutableLiveData<Resource<ProfileModel>>()
    val updateProfileState = MutableLiveData<Resource<String>>()
    val listAvatarState = MutableLiveData<Resource<AvatarList>>()
    /**
     * A read-only view of profileState, the same object, for observers that must not write to it.
     */
    val getProfileState: LiveData<Resource<ProfileModel>> get() = profileState

    var selectedAvatar: AvatarSelection? = null
        private set
    var listAvatarData: List<AvatarSelection> = emptyList()
        private set

    /**
     * Read from preferences on each request, so a token stored later is picked up; a null value
     * becomes an empty string.
     */
    private val token get() = prefs.getConstaL3Value().orEmpty()

    fun getUserProfile() {
        // Loading is set with value, so these calls must run on the main thread; the callbacks use
        // postValue and may arrive on any thread.
        profileState.value = Resource.Loading
        profileUseCase.getUserProfile(viewModelScope, token, Utils.getVersionName(), callbackOf(profileState))
    }

    fun updateUserProfile(name: String, email: String, avatarUrl: String, avatarName: String) {
        updateProfileState.value = Resource.Loading
        profileUseCase.updateUserProfile(
            UpdateProfileRequest(name, email, avatarUrl, avatarName),
            viewModelScope, token, Utils.getVersionName(), callbackOf(updateProfileState)
        )
    }

    fun getListAvatar() {
        listAvatarState.value = Resource.Loading
        profileUseCase.getListAvatar(viewModelScope, token, Utils.getVersionName(), callbackOf(listAvatarState))
    }

    /** The avatar list stored by the last successful load. */
    fun loadAvatarsData() {
        // runCatching turns a parse exception into null, so bad stored data yields an empty list
        // instead of a crash; listAvatarState is left untouched.
        val stored = runCatching { Gson().fromJson(prefs.getAvatarsData(), AvatarList::class.java) }.getOrNull()
        updateListAvatar(stored?.avatars.orEmpty())
    }

    fun updateListAvatar(avatars: List<AvatarSelection>) {
        listAvatarData = avatars
    }

    fun updateSelectedAvatar(avatarName: String, avatarUrl: String) {
        selectedAvatar = AvatarSelection(avatarName, avatarUrl)
    }

    /**
     * Success and error are forwarded the same way; the Resource itself tells them apart.
     */
    private fun <T> callbackOf(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }
}
