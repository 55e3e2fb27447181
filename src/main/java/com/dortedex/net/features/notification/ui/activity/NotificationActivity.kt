package com.dortedex.net.features.notification.ui.activity

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.compose.theme.AxisnetTheme
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.notification.ui.screen.NotificationRoute
import com.dortedex.net.features.notification.viewmodel.NotificationViewModel
import com.dortedex.net.helper.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the notifications; the "deeplink" extra "promo" opens the promo tab. */
class NotificationActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<NotificationViewModel> { viewModelFactory }

    override fun render() = launch(Dispatchers.Main) {
        viewComponent.inject(this@NotificationActivity)
        val toPromo = intent.getStringExtra("deeplink").equals("promo", ignoreCase = true)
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
