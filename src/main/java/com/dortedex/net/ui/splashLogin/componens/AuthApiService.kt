/*
 * Wraps suspend calls on the injected AxisnetApiServices for OTP request, OTP login, token
 * auto-login, auto login, logout, biometric login, token revoke and OTP validation. Endpoint URLs
 * and the API key come from native functions in native-lib. Callers supply timestamps, signatures
 * and version names. Each method adds fixed header values where the service call takes them and
 * returns that call's result unchanged.
 */
package com.dortedex.net.ui.splashLogin.componens

import app.dynamic.OtpLoginPayload
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import app.auth.BiometricLoginRequest
import app.auth.BiometricValidateOTP
import app.auth.GetTokenAutoLoginRequest
import di.AppComponent
import javax.inject.Inject

class AuthApiService {

    /**
     * Injection fills apiService and loading native-lib makes the external functions callable;
     * both finish in the constructor, before any method can run.
     */
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    suspend fun requestOtp(payload: OtpPayload, timestamp: String, signature: String) =
        apiService.getOtp(otpUrl(), "application/json", "keep-alive",xApiKey() ,timestamp, signature, payload)

    suspend fun requestOtpLogin(otpLoginPayload: OtpLoginPayload, timestamp: String, signature: String) =
        apiService.getOtpLogin(otpLoginUrl(), "application/json", "keep-alive", Signature.apiKey(), timestamp, signature, otpLoginPayload)

    suspend fun requestTokenAutoLogin(timestamp: String, tokenAutoLoginPayload: GetTokenAutoLoginRequest, signature: String) =
        apiService.getTokenAutoLogin(createTokenAutoLoginUrl(), "application/json", timestamp, xApiKey(), signature, tokenAutoLoginPayload)

    suspend fun autoLogin(
        token: String,
        signature: String,
        msisdn: String,
        deviceId: String
    ) = apiService.postAutoLogin(token,
        msisdn,
        deviceId,
        Utils.getSdkVersion().toString(),
        Utils.getManufacturer(),
        Utils.deviceModel(),
        Utils.generateUuid(),
        signature
    )

    suspend fun logout2(timestamp: String, signature: String) =
        apiService.logout(logoutUrl(), timestamp, signature)

    suspend fun login(loginRequest: BiometricLoginRequest, signature: String, versionName: String) =
        apiService.biometricLogin(biometricLoginUrl(), versionName, xApiKey(), signature, loginRequest)

    suspend fun revokeToken(token: String, versionName: String) =
        apiService.revokeToken(revokeTokenUrl(), token, versionName)

    suspend fun validateOtp(token: String, biometricValidateOtp: BiometricValidateOTP, versionName: String) =
        apiService.validateBiometricOtp(biometricValidateOTPUrl(), token, versionName, biometricValidateOtp)

    // Native methods
    external fun otpLoginUrl(): String
    private external fun otpUrl(): String
    external fun createTokenAutoLoginUrl(): String
    private external fun xApiKey(): String
    external fun logoutUrl(): String
    external fun biometricLoginUrl(): String
    external fun biometricRequestOTPUrl(): String
    external fun biometricValidateOTPUrl(): String
    private external fun revokeTokenUrl(): String
}
