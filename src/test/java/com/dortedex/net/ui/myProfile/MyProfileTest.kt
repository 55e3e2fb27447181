package com.dortedex.net.ui.myProfile

import app.profile.ProfileModel
import com.dortedex.net.Session
import com.dortedex.net.core.Resource
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.profile.services.ProfileRepository
import com.dortedex.net.features.profile.usecases.ProfileUseCase
import com.dortedex.net.features.profile.viewmodels.ProfileViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import androidx.lifecycle.MutableLiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer

/** J71 view / edit my profile, through the view model MyProfileActivity holds (built as the app's factory builds it). */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var vm: ProfileViewModel

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        backend.subscriber(number).name = "Budi"
        Session.logIn(backend, number)
        vm = ProfileViewModel(ProfileUseCase(ProfileRepository(ApiModule().provideApi())), SharedPreferencesHelper(app))
    }

    @After
    fun stopBackend() = backend.stop()

    private fun <T> settled(state: MutableLiveData<Resource<T>>, call: () -> Unit): Resource<T>? {
        call()
        Session.idleUntil { state.value.let { it != null && it != Resource.Loading } }
        return state.value
    }

    private fun profile() = (settled(vm.profileState) { vm.getUserProfile() } as Resource.Success<ProfileModel>).data

    @Test
    fun myProfileIsShownAndAnEditIsSavedAndReloaded() {
        assertEquals("Budi" to "6281234567890", profile().let { it.fullName to it.msisdn })
        val saved = settled(vm.updateProfileState) { vm.updateUserProfile("Budi Santoso", "budi@mail.example", "", "") }
        assertEquals(Resource.Success::class, saved!!::class)
        assertEquals("Budi Santoso", profile().fullName)
    }

    @Test
    fun anEditTheBackEndRefusesKeepsTheProfileAndCarriesItsMessage() {
        val refused = settled(vm.updateProfileState) { vm.updateUserProfile("Budi Santoso", "budi-at-mail", "", "") }
        assertEquals("Format email tidak valid", (refused as Resource.Error).message)
        assertEquals("Budi", profile().fullName)
    }

    @Test
    fun anEndedSessionIsRefusedWith401() {
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val refused = settled(vm.profileState) { vm.getUserProfile() } as Resource.Error
        assertEquals(401, refused.errorResponse.code)
    }
}
