/*
 * Thin pass-through over the injected AuthApiService, with no state or logic of its own, so every
 * result is exactly what the matching service call returns. The URL getters are plain functions,
 * and the request methods are suspend functions that must run in a coroutine. A few methods
 * forward to service calls with different names or parameter labels: updateFcmToken goes to
 * autoLogin, logout goes to logout2, validateBiometricOtp goes to requestOtpLogin, and
 * refreshSession goes to requestTokenAutoLogin.
 */
package auth

import app.auth.BiometricLoginRequest
import app.auth.BiometricValidateOTP
import app.auth.GetTokenAutoLoginRequest
import app.dynamic.OtpLoginPayload
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import javax.inject.Inject

class AuthRepository @Inject constructor(private val service: AuthApiService){

    fun getBiometricLoginUrl() = service.biometricLoginUrl()

    fun getBiometricRequestOtpUrl() = service.biometricRequestOTPUrl()

    fun getBiometricValidateOtpUrl() = service.biometricValidateOTPUrl()

    suspend fun requestBiometricOtp(
        content: OtpPayload,
        versionName: String,
        signature: String
    ) = service.requestOtp(content, versionName, signature)

    suspend fun validateBiometricOtp(
        content: OtpLoginPayload,
        versionName: String,
        signature: String
    ) = service.requestOtpLogin(content, versionName, signature)

    fun getOtpLoginUrl() = service.otpLoginUrl()

    fun getLogoutUrl() = service.logoutUrl()

    suspend fun refreshSession(
        versionName: String,
        request: GetTokenAutoLoginRequest,
        signature: String,
    ) = service.requestTokenAutoLogin(
        timestamp = versionName,
        tokenAutoLoginPayload = request,
        signature = signature,
    )

    suspend fun login(
        loginRequest: BiometricLoginRequest,
        signature: String,
        versionName: String,
    ) = service.login(
        loginRequest = loginRequest,
        signature = signature,
        versionName = versionName,
    )

    suspend fun updateFcmToken(
        url: String,
        accessToken: String,
        fcmToken: String,
        deviceType: String
    ) = service.autoLogin(
        url,
        accessToken,
        fcmToken,
        deviceType
    )

    suspend fun revokeToken(
        token: String,
        versionName: String
    ) = service.revokeToken(
        token = token,
        versionName = versionName
    )

    suspend fun logout(
        authToken: String,
        versionName: String
    ) = service.logout2(
        authToken,
        versionName
    )

    suspend fun validateOtp(
        authToken: String,
        validateRequestOtp: BiometricValidateOTP,
        versionName: String
    ) = service.validateOtp(
        token = authToken,
        biometricValidateOtp = validateRequestOtp,
        versionName = versionName
    )
}
