/*
 * Provides a ZalbetiaDXA that records nothing. Most calls only write one info line to Logcat under
 * the tag ZalbetiaDxa and return at once, with an empty string or null where a result is expected.
 * The MaskingBox composables still draw their content inside a plain Box, so screens built around
 * them show the same UI. The screen-tracking composables draw nothing. No state is kept, so the
 * methods can be called in any order and as often as needed.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import okhttp3.Interceptor as NetworkInterceptor

/**
 * Disable ZalbetiaDXA when below minimum Api level
 */
internal class DisabledZalbetiaDXA: ZalbetiaDXA {
    /**
     * Nearly every override calls this. Each call to the disabled SDK therefore adds one Logcat
     * line, and repeated calls repeat the message.
     */
    private fun logDXAisNotSupported() {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    override fun initialize(dxaConfig: DXAConfig) {
        logDXAisNotSupported()
    }

    override fun getSessionId(): String {
            logDXAisNotSupported()
            // An empty string is returned as the id, so callers typed to String get a non-null
            // value even though no session exists.
            return ""
        }

    override fun getSessionUrl(callback: (String) -> Unit) {
        // The callback is never invoked, so any code waiting inside it for a URL gets no answer.
        logDXAisNotSupported()
        return
    }

    override fun getNetworkInterceptor(): NetworkInterceptor? {
        logDXAisNotSupported()
        // The nullable return type means callers must handle the missing interceptor before they
        // add one to an OkHttp client.
        return null
    }

    override fun sendDataOverWifiOnly(sendOverWifi: Boolean) {
        logDXAisNotSupported()
    }

    override fun setConsent(type: CustomerConsentType) {
        logDXAisNotSupported()
    }

    override fun setRetention(enabled: Boolean) {
        logDXAisNotSupported()
    }

    override fun setMaskingForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        logDXAisNotSupported()
    }

    override fun startListeningViewChanges(view: View) {
        logDXAisNotSupported()
    }

    override fun stopListeningViewChanges(view: View) {
        logDXAisNotSupported()
    }

    override fun startNewScreen(name: String) {
        logDXAisNotSupported()
    }

    override fun startNewComposeScreen(name: String, rootView: View) {
        logDXAisNotSupported()
    }

    override fun startScreen(name: String) {
        logDXAisNotSupported()
    }

    override fun stopScreen() {
        logDXAisNotSupported()
    }

    override fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        logDXAisNotSupported()
    }

    override fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        logDXAisNotSupported()
    }

    override fun disableRecordingOnThisScreen() {
        logDXAisNotSupported()
    }

    override fun disableAnalyticsAndRecordingOnThisScreen() {
        logDXAisNotSupported()
    }

    override fun mask(activity: Activity, views: List<View>) {
        logDXAisNotSupported()
    }

    override fun unmask(activity: Activity, views: List<View>) {
        logDXAisNotSupported()
    }

    override fun saveLog(message: String) {
        logDXAisNotSupported()
    }

    override fun captureURLParameters(enable: Boolean) {
        logDXAisNotSupported()
    }

    override fun setImageQuality(quality: ImageQualityLevel) {
        logDXAisNotSupported()
    }

    override fun startFormTracking(type: FormTrackingType, forms: List<String>) {
        logDXAisNotSupported()
    }

    override fun sendFormSubmission() {
        logDXAisNotSupported()
    }

    override fun sendFormError(error: String, selector: View) {
        logDXAisNotSupported()
    }

    override fun sendError(error: String) {
        logDXAisNotSupported()
    }

    override fun sendHttpError(code: Int) {
        logDXAisNotSupported()
    }

    override fun getWebViewParams(): String {
            logDXAisNotSupported()
            // The empty string gives a web view no parameters to append.
            return ""
        }

    /**
     * The four overloads are chosen at compile time by the value's type. Each one only logs and
     * drops the value.
     */
    override fun sendCustomDimension(dimension: String, intVal: Int) {
        logDXAisNotSupported()
    }

    override fun sendCustomDimension(dimension: String, doubleVal: Double) {
        logDXAisNotSupported()
    }

    override fun sendCustomDimension(dimension: String, value: String) {
        logDXAisNotSupported()
    }

    override fun sendCustomDimension(dimension: String, booleanVal: Boolean) {
        logDXAisNotSupported()
    }

    /**
     * Both sendGoal overloads drop the goal name and any value.
     */
    override fun sendGoal(goalName: String) {
        logDXAisNotSupported()
    }

    override fun sendGoal(goalName: String, value: Double) {
        logDXAisNotSupported()
    }

    override fun sendFormSubmission(triggerElementSelector: String) {
        logDXAisNotSupported()
    }

    @Composable
    override fun TrackComposeScreens(navController: NavController) {
        // This draws no UI. Because the log call sits in a composable body, it runs on every
        // recomposition, not just once.
        logDXAisNotSupported()
    }

    @Composable
    override fun TrackSingleComposeScreen(name: String, rootView: View) {
        logDXAisNotSupported()
    }

    @Composable
    override fun StartNewComposeScreen(activity: Activity, name: String, rootView: View) {
        logDXAisNotSupported()
    }

    @Composable
    override fun MaskingBox(
        key: String,
        content: @Composable (() -> Unit),
    ) {
        // The content goes into a Box with no modifier, so key is not used. This overload does not
        // log.
        Box {
            content()
        }
    }

    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        applyMasking: Boolean,
        content: @Composable (() -> Unit),
    ) {
        // Of the MaskingBox overloads, only this one logs. applyMasking has no effect, and
        // modifier is not passed to the Box.
        logDXAisNotSupported()
        Box {
            content()
        }
    }

    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        applyMasking: Boolean,
        paddingValues: PaddingValues,
        content: @Composable (() -> Unit),
    ) {
        // Neither modifier nor paddingValues is passed to the Box, so the content is laid out
        // without them.
        Box {
            content()
        }
    }

    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        paddingValues: PaddingValues,
        content: @Composable (() -> Unit),
    ) {
        // Same as above: modifier, key and paddingValues are not applied.
        Box {
            content()
        }
    }

    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        content: @Composable (() -> Unit)
    ) {
        // Only content is used. The modifier and key are not applied.
        Box {
            content()
        }
    }

    /**
     * No masks are ever recorded, so both unmask calls have nothing to undo and only log.
     */
    override fun unmaskComposable(key: String) {
        logDXAisNotSupported()
    }

    override fun unmaskAllComposable() {
        logDXAisNotSupported()
    }

    override fun setMaskingColor(hexadecimalColor: String) {
        logDXAisNotSupported()
    }

    /**
     * These named variants behave like their no-argument forms above. The screen name is dropped.
     */
    override fun disableRecordingOnThisScreen(name: String) {
        logDXAisNotSupported()
    }

    override fun disableAnalyticsAndRecordingOnThisScreen(name: String) {
        logDXAisNotSupported()
    }
}
