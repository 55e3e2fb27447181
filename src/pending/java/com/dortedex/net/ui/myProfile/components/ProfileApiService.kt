package com.dortedex.net.ui.myProfile.components

import com.dortedex.net.api.AxisnetApiServices
import di.Injector
import io.reactivex.Single
import javax.inject.Inject
import app.profile.ProfileResponse

class ProfileApiService {
    @Inject
    lateinit var apiService: AxisnetApiServices
    init {
        Injector.get().inject(this)
        // The external functions below resolve from native-lib, so the library must load before
        // either request method runs.
        System.loadLibrary("native-lib")
    }

    /**
     * The third argument is read from native-lib on every call.
     */
    fun fetchUserProfile(
        versionName: String,
        token: String
    ) : Single<ProfileResponse> = apiService.getUserProfile(versionName,token, userProfileGet())

    fun updateUserProfile2(
        versionName: String,
        token: String,
        content: String
    ) : Single<ProfileResponse> = apiService.updateUserProfile(versionName,token, userProfileUpdate(),content)


    // Provided by native-lib
    external fun userProfileUpdate(): String

    external fun userProfileGet(): String
}
