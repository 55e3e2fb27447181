package com.dortedex.net.features.registrations.prefix

import com.dortedex.net.Session
import com.dortedex.net.config.DataState
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper
import com.dortedex.net.features.registrations.services.RegistrationService
import com.dortedex.net.features.registrations.usecases.RegistrationUseCase
import com.dortedex.net.features.registrations.viewModels.PrefixIntent
import com.dortedex.net.features.registrations.viewModels.PrefixNumberViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import numberprefix.NumberPrefixModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.AccountArea
import standin.backend.BackendServer

/**
 * J10 register a SIM number: the number typed on InputNumberActivity is checked with the operator (signed and
 * ciphered), whose answer decides the next step. Through PrefixNumberViewModel as the screen calls it: the
 * screen itself can't start, its view model is missing from the DI view-model map.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterNumberTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083812345678"
    private lateinit var backend: BackendServer
    private lateinit var vm: PrefixNumberViewModel

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        vm = PrefixNumberViewModel(SharedPreferencesHelper(app), RegistrationUseCase(RegistrationService(ApiModule().provideApi())))
    }

    @After
    fun stopBackend() = backend.stop()

    /** InputNumberActivity.validateNumberInputted: a number typed with a leading zero goes out in international form. */
    private fun check(typed: String): NumberPrefixModel {
        val msisdn = if (RegistrationHelper.isPrefixZero(typed)) Utils.normalizeToInternational(typed) else typed
        vm.handleIntent(PrefixIntent.ValidatePrefix(msisdn))
        Session.idleUntil { vm.prefixNumberState.value != DataState.Loading }
        return (vm.prefixNumberState.value as DataState.Success).data
    }

    @Test
    fun anUnregisteredNumberOfTheOperatorGoesOnToRegistration() {
        assertEquals(NumberPrefixModel(true, "UNREG"), check(number))
        // The number the next steps show in their toolbar and submit with the documents.
        assertEquals(Utils.normalizeToInternational(number), SharedPreferencesHelper(app).getRegistrationMsisdn())
    }

    @Test
    fun anActiveNumberIsToldItIsRegisteredAndAnInactiveOneMayRegisterAgain() {
        AccountArea.of(backend).simStatus(number, "REG")
        assertEquals("REG", check(number).registeredStatus)
        AccountArea.of(backend).simStatus(number, "INACTIVE")
        assertEquals("INACTIVE", check(number).registeredStatus)
    }

    @Test
    fun aNumberOfAnotherOperatorIsNotValid() {
        AccountArea.of(backend).operatorPrefixes.add("62838")
        assertEquals(false, check("081234567890").isValidAxisNumber)
    }
}
