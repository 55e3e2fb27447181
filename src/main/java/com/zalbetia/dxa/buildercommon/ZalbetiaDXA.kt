package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import androidx.compose.foundation.layout.PaddingValues as MaskingProperties

interface ZalbetiaDXA : ZalbetiaDXAAndroidReact{
    /**
     * Updates the masking configurations used for the current screen.
     *
     * @param configurations Masks to apply to the current screen.
     */
    fun setMaskingForCurrentScreen(configurations: List<DXAConfigurationMask>)

    /**
     * Starts a screen with the given name.
     *
     * @param screenName The name of the screen.
     */
    fun startScreen(screenName: String)

    /**
     * Starts a new Compose screen with the given name.
     *
     * @param screenName The name of the screen.
     * @param view The view that shows the screen.
     */
    fun startNewComposeScreen(screenName: String, view: View)

    /**
     * Initializes the SDK with the given configuration.
     *
     * @param config Configuration used to initialize the SDK.
     */
    fun initialize(config: DXAConfig)

    /**
     * Starts listening for changes in the given view.
     *
     * @param view View to listen to.
     */
    fun startListeningViewChanges(view: View)

    /**
     * Stops listening for changes in a view previously registered.
     */
    fun stopListeningViewChanges(view: View)

    /**
     * Sends a form submission.
     */
    fun sendFormSubmission()

    /**
     * Sends a submission of the form with the given name.
     *
     * @param formName The name of the form.
     */
    fun sendFormSubmission(formName: String)

    /**
     * Sends a form error.
     *
     * @param formName The name of the form.
     * @param view The view component which originated the form error.
     */
    fun sendFormError(formName: String, view: View)

    /**
     * Unmasks all Composable elements.
     */
    fun unmaskAllComposable()

    /**
     * Unmasks a single Composable element.
     *
     * @param componentId Identifier of the element.
     */
    fun unmaskComposable(componentId: String)

    /**
     * Starts tracking a form of the given type.
     *
     * @param formType Type of form.
     * @param formLabels Names of forms fields.
     */
    fun startFormTracking(formType: FormTrackingType, formLabels: List<String> = emptyList())

    /**
     * Composable box whose content is tracked under the given name.
     *
     * @param boxName Id for the box.
     * @param content Content to be rendered in the box.
     */
    @Composable
    fun MaskingBox(boxName: String, content: @Composable () -> Unit)

    /**
     * Composable box whose content is tracked under the given name.
     *
     * @param modifier Modifier applied to the box.
     * @param boxName Id for the box.
     * @param properties Properties of the box.
     * @param content Content to be rendered in the box.
     */
    @Composable
    fun MaskingBox(modifier: Modifier, boxName: String, properties: MaskingProperties, content: @Composable () -> Unit)

    /**
     * Composable box whose content is tracked under the given name.
     *
     * @param modifier Modifier applied to the box.
     * @param boxName Id for the box.
     * @param content Content to be rendered in the box.
     */
    @Composable
    fun MaskingBox(modifier: Modifier, boxName: String, content: @Composable () -> Unit)

    /**
     * Composable box whose content is tracked under the given name.
     *
     * @param modifier Modifier applied to the box.
     * @param boxName Id for the box.
     * @param enabled Whether the box is enabled.
     * @param properties Properties of the box.
     * @param content Content to be rendered in the box.
     */
    @Composable
    fun MaskingBox(modifier: Modifier, boxName: String, enabled: Boolean, properties: MaskingProperties, content: @Composable () -> Unit)

    /**
     * Composable box whose content is tracked under the given name.
     *
     * @param modifier Modifier applied to the box.
     * @param boxName Id for the box.
     * @param enabled Whether the box is enabled.
     * @param content Content to be rendered in the box.
     */
    @Composable
    fun MaskingBox(modifier: Modifier, boxName: String, enabled: Boolean, content: @Composable () -> Unit)

    /**
     * Starts a new Compose screen with the given name.
     *
     * @param activity The activity that shows the screen.
     * @param screenName The name of the screen.
     * @param view The view that shows the screen.
     */
    @Composable
    fun StartNewComposeScreen(activity: Activity, screenName: String, view: View)

    /**
     * Tracks the screens navigated to by the given controller.
     *
     * @param navController The navigation controller to track.
     */
    @Composable
    fun TrackComposeScreens(navController: NavController)

    /**
     * Tracks a single Compose screen with the given name.
     *
     * @param screenName The name of the screen.
     * @param view The view that shows the screen.
     */
    @Composable
    fun TrackSingleComposeScreen(screenName: String, view: View)
}
