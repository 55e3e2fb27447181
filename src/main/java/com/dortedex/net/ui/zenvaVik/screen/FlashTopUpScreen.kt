/*
 * Shows the flash top-up product list. The view model starts the load once, and the screen
 * collects the flash top-up state with lifecycle awareness. It then shows a shimmer while loading,
 * the product list on success, or a toast on error. Each successful composition also saves the
 * list as JSON in shared preferences.
 */
package com.dortedex.net.ui.zenvaVik.screen

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.screen.item.ZenvaVikList
import com.dortedex.net.ui.zenvaVik.screen.item.ZenvaVikListShimmer
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import com.google.gson.GsonBuilder
import com.dortedex.net.core.Resource
import app.model2.CategoryProduct as ZenvaVikProduct

@Composable
fun FlashTopUpScreen(
    zenvaVikViewModel: ZenvaVikViewModel,
    sharedPreferencesHelper: SharedPreferencesHelper?,
    isMaintenance: (ZenvaVikProduct) -> Unit,
    pair: Pair<String,String>,
    name: String
) {
    val isInitializedTopUp = zenvaVikViewModel.isInitializedTopUp
    // Load the flash top-up list only once.
    LaunchedEffect(isInitializedTopUp) {
        // The flag is kept in the view model, so recomposing or returning to the screen does not
        // reload while the view model lives.
        if (!zenvaVikViewModel.isInitializedTopUp) {
            zenvaVikViewModel.loadFlashTopUp()
            zenvaVikViewModel.isInitializedTopUp = true
        }
    }
    val context = LocalContext.current
    val categoryProductState = zenvaVikViewModel.flashTopUp.collectAsStateWithLifecycle()

    when (val category = categoryProductState.value) {
        Resource.Loading -> { ZenvaVikListShimmer() }
        is Resource.Success -> {
            val data = category.data?.categoryProducts ?: emptyList()
            sharedPreferencesHelper?.setFlashTopUpList(
                GsonBuilder().disableHtmlEscaping().create().toJson(data)
            )
            ZenvaVikList(data,isMaintenance, pair, name)
        }

        is Resource.Error -> LaunchedEffect(category) {
            Toast.makeText(context, category.throwable.message, Toast.LENGTH_SHORT).show()
        }
        else -> {}
    }
}
