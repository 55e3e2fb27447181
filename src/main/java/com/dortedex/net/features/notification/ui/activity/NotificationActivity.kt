/*
 * Hosts the Compose notification screen and reacts to detail results from NotificationViewModel.
 * render() injects the activity, reads the deeplink flag, starts a collector on openedState and
 * then sets the Compose content with the view model and the callbacks.
 */
package com.dortedex.net.features.notification.ui.activity

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.compose.theme.AxisnetTheme
import android.widget.Toast
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.core.Resource
import com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity
import com.dortedex.net.features.notification.ui.screen.NotificationRoute
import com.dortedex.net.features.notification.viewmodel.NotificationViewModel
import com.dortedex.net.helper.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the notifications; the "deeplink" extra "promo" opens the promo tab; a tapped message opens its detail (the move to the sister brand's landing for one about it). */
class NotificationActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<NotificationViewModel> { viewModelFactory }

    override fun render() = launch(Dispatchers.Main) {
        // Must run before viewModel is first touched, because the lazy delegate reads
        // viewModelFactory and an unset lateinit would throw.
        viewComponent.inject(this@NotificationActivity)
        // A missing extra compares as not equal, so toPromo is false; "PROMO" in any letter case
        // counts.
        val toPromo = intent.getStringExtra("deeplink").equals("promo", ignoreCase = true)
        // collect never returns, so it gets its own child coroutine; otherwise setContent below
        // would never run.
        launch {
            // Only a Success whose type is "brandporta" navigates, with source INBOX; Error shows
            // its message as a toast; Idle, Loading and other successes do nothing.
            viewModel.openedState.collect { state ->
                when (state) {
                    is Resource.Success -> if (state.data.notificationType == "brandporta")
                        BrandPortaLandingActivity.start(this@NotificationActivity, BrandPortaLandingActivity.Companion.BrandPortaSource.INBOX)
                    is Resource.Error -> Toast.makeText(this@NotificationActivity, state.message, Toast.LENGTH_SHORT).show()
                    else -> Unit
                }
            }
        }
        setContent {
            AxisnetTheme {
                NotificationRoute(
                    viewModel = viewModel,
                    isDeeplinkToPromo = toPromo,
                    onUnAuthorizedError = { Utils.moveToLogin(this@NotificationActivity) }
                )
            }
        }
    }
}
