/*
 * Collects registration helpers: a front-camera check, orientation locking, Remote Config lookups,
 * and the conversion of error responses into GlobalStateModel screens. Error JSON is parsed by
 * toErrorRegisResponses, and a response's errorCode picks a builder from errorData.
 * errorDataBuilder then resolves the image and decides whether a second button appears, and
 * buildErrorStateData assembles the model. The object keeps no mutable state, and the Remote
 * Config properties are read again on every access.
 */
package com.dortedex.net.features.registrations.helpers.config

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import appcontext.AppContextProvider
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.general.models.GlobalStateModel
import com.dortedex.net.features.registrations.helpers.others.ErrorRegistrationCode
import com.google.gson.reflect.TypeToken

object RegistrationHelper {

    /**
     * Asks the application context's package manager, so no Activity is needed; it returns true
     * only if the device declares a front-facing camera.
     */
    fun hasFrontCamera(): Boolean {
        val packageManager = AppContextProvider.getAppContext().packageManager
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
    }

    /**
     * This is a getter rather than a stored value, so each read returns the current Remote Config
     * string for this key.
     */
    val regisErrorState: String
        get() = RemoteConfig.getString("registration_error_state")

    /**
     * An empty input returns false because it has no first character.
     */
    fun isPrefixZero(numberInputted: String): Boolean {
        return numberInputted.startsWith("0")
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockToPortraitOrientation(activity: Activity, portrait: Boolean) {
        // Passing false releases the lock with UNSPECIFIED, which hands orientation back to the
        // system instead of forcing landscape.
        if (portrait) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Keyed by error code, with all five entries sharing errorDataBuilder, which branches on the
     * code itself. PUK_NOT_VALID (418) has no entry, so a lookup for it returns null and the
     * caller gets no builder.
     */
    val errorData: Map<Int, (regis: RegisErrorRcResponse) -> GlobalStateModel> =
        mapOf(
            Pair(
                ErrorRegistrationCode.REGISTRATION_FAILED.code, ::errorDataBuilder
            ),
            Pair(
                ErrorRegistrationCode.REGISTRATION_WRONG.code, ::errorDataBuilder
            ),
            Pair(
                ErrorRegistrationCode.DATA_NOT_CORRECT.code, ::errorDataBuilder
            ),
            Pair(
                ErrorRegistrationCode.NIK_NOT_FOUND.code, ::errorDataBuilder
            ),
            Pair(
                ErrorRegistrationCode.NIK_ALREADY_REGISTERED.code, ::errorDataBuilder
            )
        )

    private fun errorDataBuilder(data: RegisErrorRcResponse): GlobalStateModel {
        // Any code outside the five handled here gives a null image.
        val image = when (data.errorCode) {
            ErrorRegistrationCode.REGISTRATION_FAILED.code -> ErrorRegistrationCode.REGISTRATION_FAILED.image
            ErrorRegistrationCode.REGISTRATION_WRONG.code -> ErrorRegistrationCode.REGISTRATION_WRONG.image
            ErrorRegistrationCode.DATA_NOT_CORRECT.code -> ErrorRegistrationCode.DATA_NOT_CORRECT.image
            ErrorRegistrationCode.NIK_NOT_FOUND.code -> ErrorRegistrationCode.NIK_NOT_FOUND.image
            ErrorRegistrationCode.NIK_ALREADY_REGISTERED.code -> ErrorRegistrationCode.NIK_ALREADY_REGISTERED.image
            else -> {
                null
            }
        }


        // Example: code 400 sets isFailed, so only the primary button is shown, while code 404
        // gives hasSecondaryButton true.
        val isFailed = data.errorCode == ErrorRegistrationCode.REGISTRATION_FAILED.code
        return buildErrorStateData(
            data = data,
            image = PriceFormatter.orZero(image),
            hasSecondaryButton = !isFailed
        )
    }

    private fun buildErrorStateData(
        data: RegisErrorRcResponse,
        image: Int,
        hasSecondaryButton: Boolean
    ): GlobalStateModel {
        // Missing texts become empty strings, so the builder always receives non-null values.
        val title = data.errorTitle.orEmpty()
        val description = data.errorDescription.orEmpty()
        val mainTitleButton = data.mainTitleButton.orEmpty()
        return  GlobalStateModel.Builder()
            .image(imageDrawable = image)
            .title(title = title)
            .description(description = description)
            .primaryBtnText(primaryBtnText = mainTitleButton)
            .apply {
                // When a secondary button is wanted but secondTitleButton is null, its text is set
                // to an empty string rather than skipped.
                if (hasSecondaryButton) {
                    data.secondTitleButton.orEmpty().let {
                        this.secondaryBtnText(secondaryBtnText = it)
                    }
                }
            }
            .build()
    }

    val registrationRc: String
        get() = RemoteConfig.getString("axis_registration_service")

    val registrationMethod: String
        get() = RemoteConfig.getString("axis_registration_method")

    fun String.toErrorRegisResponses(): List<RegisErrorRcResponse> {

        // The anonymous TypeToken subclass keeps the List element type available at runtime, which
        // Gson needs in order to produce RegisErrorRcResponse items.
        val type = object : TypeToken<List<RegisErrorRcResponse>>() {}.type

        // A null parse result becomes an empty list, so callers can iterate without null checks.
        return PriceFormatter.fromJson<List<RegisErrorRcResponse>>(this, type) ?: emptyList()
    }
}
