/*
 * Implements ZalbetiaDXA as a do-nothing fallback: every override writes the same error-level log
 * line and then returns without tracking, masking or sending anything. Methods that must return a
 * value give back an empty string or null. The MaskingBox composables still render their content,
 * so wrapped UI stays visible. No state is kept, so calls may come in any order, and repeated
 * calls give the same result.
 */
package com.zalbetia.dxa.buildercommon

import okhttp3.Interceptor
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel

class EmptyZalbetiaDXA : ZalbetiaDXA {
	/**
	 * Writes one Log.e line under the tag ZalbetiaDXA on each call, with no de-duplication, so a
	 * method called often fills logcat with repeated lines.
	 */
	private fun logDxaIsStoppedByCriticalError() {
		Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
	}

	override fun getWebViewParams(): String {
			logDxaIsStoppedByCriticalError()
			// Returns an empty string rather than null so the non-null String contract holds;
			// anything built by appending this value gets nothing added.
			return ""
		}

	override fun startListeningViewChanges(view: View) {
		logDxaIsStoppedByCriticalError()
	}

	override fun captureURLParameters(enabled: Boolean) {
		logDxaIsStoppedByCriticalError()
	}

	override fun getNetworkInterceptor(): Interceptor? {
		logDxaIsStoppedByCriticalError()
		// Null means no interceptor exists, so code building an OkHttp client from this result
		// must skip addInterceptor, which does not accept null.
		return null
	}

	override fun startFormTracking(formType: FormTrackingType, formLabels: List<String>) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendError(error: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendHttpError(responseCode: Int) {
		logDxaIsStoppedByCriticalError()
	}

	override fun getSessionId(): String {
		logDxaIsStoppedByCriticalError()
		// The session id is empty, never null, so a caller that checks for an empty id can tell
		// there is no active session.
		return ""
	}

	override fun getSessionUrl(callback: (String) -> Unit) {
		// The callback is never invoked, so code waiting on the session URL receives neither a
		// value nor an error.
		logDxaIsStoppedByCriticalError()
	}

	override fun setConsent(type: CustomerConsentType) {
		logDxaIsStoppedByCriticalError()
	}

	override fun saveLog(message: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendDataOverWifiOnly(overWifiOnly: Boolean) {
		logDxaIsStoppedByCriticalError()
	}

	override fun setImageQuality(quality: ImageQualityLevel) {
		logDxaIsStoppedByCriticalError()
	}

	override fun setRetention(retentionEnabled: Boolean) {
		logDxaIsStoppedByCriticalError()
	}

	override fun setMaskingColor(hexadecimalColor: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun setMaskingForCurrentScreen(configurations: List<DXAConfigurationMask>) {
		logDxaIsStoppedByCriticalError()
	}

	/**
	 * Leaves the views untouched; nothing is captured here, so there is nothing to hide.
	 */
	override fun mask(activity: Activity, views: List<View?>) {
		logDxaIsStoppedByCriticalError()
	}

	override fun unmask(activity: Activity, views: List<View?>) {
		logDxaIsStoppedByCriticalError()
	}

	override fun disableAutoMasking(viewTypes: List<DXAConfigurationMask?>) {
		logDxaIsStoppedByCriticalError()
	}

	override fun enableAutoMasking(viewTypes: List<DXAConfigurationMask?>) {
		logDxaIsStoppedByCriticalError()
	}

	override fun disableRecordingOnThisScreen() {
		logDxaIsStoppedByCriticalError()
	}

	override fun disableAnalyticsAndRecordingOnThisScreen() {
		logDxaIsStoppedByCriticalError()
	}

	/**
	 * The config is neither stored nor checked, so calling initialize, or skipping it, changes no
	 * later behaviour.
	 */
	override fun initialize(dxaConfig: DXAConfig) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendFormSubmission() {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendFormError(error: String, selector: View) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendCustomDimension(dimension: String, dimensionValue: Double) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendGoal(goalName: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun stopListeningViewChanges(view: View) {
		logDxaIsStoppedByCriticalError()
	}

	override fun startNewScreen(name: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun startScreen(name: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun stopScreen() {
		logDxaIsStoppedByCriticalError()
	}

	override fun disableAnalyticsAndRecordingOnThisScreen(name: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun disableRecordingOnThisScreen(name: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendCustomDimension(dimension: String, dimensionValue: Int) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendFormSubmission(triggerElementSelector: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendGoal(goalName: String, goalValue: Double) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendCustomDimension(dimension: String, value: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun sendCustomDimension(dimension: String, dimensionValue: Boolean) {
		logDxaIsStoppedByCriticalError()
	}

	override fun startNewComposeScreen(name: String, rootView: View) {
		logDxaIsStoppedByCriticalError()
	}

	@Composable
	override fun StartNewComposeScreen(activity: Activity, name: String, rootView: View) {
		// As a composable, its body and so the log line run on each composition and recomposition,
		// not once per screen.
		logDxaIsStoppedByCriticalError()
	}

	@Composable
	override fun TrackComposeScreens(navController: NavController) {
		logDxaIsStoppedByCriticalError()
	}

	@Composable
	override fun TrackSingleComposeScreen(name: String, rootView: View) {
		logDxaIsStoppedByCriticalError()
	}

	@Composable
	override fun MaskingBox(
		key: String,
		content: @Composable () -> Unit
	) {
		logDxaIsStoppedByCriticalError()
		// Still renders the wrapped content; without this call, the UI placed inside MaskingBox
		// would disappear from the screen.
		content()
	}

	@Composable
	override fun MaskingBox(
		modifier: Modifier,
		key: String,
		content: @Composable () -> Unit
	) {
		logDxaIsStoppedByCriticalError()
		// The modifier is ignored, so the content is drawn without the size, padding or layout
		// that the caller passed.
		content()
	}

	@Composable
	override fun MaskingBox(
		modifier: Modifier,
		key: String,
		paddingValues: PaddingValues,
		content: @Composable () -> Unit
	) {
		logDxaIsStoppedByCriticalError()
		// The padding values are also ignored, so the content sits without the padding the caller
		// asked for.
		content()
	}

	@Composable
	override fun MaskingBox(
		modifier: Modifier,
		key: String,
		applyMasking: Boolean,
		content: @Composable () -> Unit
	) {
		logDxaIsStoppedByCriticalError()
		// applyMasking has no effect; the content is shown the same way whether it is true or
		// false.
		content()
	}

	@Composable
	override fun MaskingBox(
		modifier: Modifier,
		key: String,
		applyMasking: Boolean,
		paddingValues: PaddingValues,
		content: @Composable () -> Unit
	) {
		logDxaIsStoppedByCriticalError()
		content()
	}

	/**
	 * No keys are tracked, so unmasking a key that was never masked needs no error handling.
	 */
	override fun unmaskComposable(key: String) {
		logDxaIsStoppedByCriticalError()
	}

	override fun unmaskAllComposable() {
		logDxaIsStoppedByCriticalError()
	}
}
