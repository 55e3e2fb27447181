/*
 * Shows the view model's voucher list: the first composition triggers getVoucher, Loading draws a
 * shimmer, Success stores the list as JSON through the helper and draws it, and Error shows a
 * toast. The view model's isInitializedVoucher flag stops a second fetch when the screen is
 * recomposed or shown again with the same view model.
 */
package com.dortedex.net.ui.zenvaVik.screen

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.screen.item.ZenvaVikList
import com.dortedex.net.ui.zenvaVik.screen.item.ZenvaVikListShimmer
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import com.google.gson.GsonBuilder
import models.GameTokenCategoryResponse
import app.model2.CategoryProduct as GameTokenProduct
import com.dortedex.net.core.Resource

@Composable
fun VoucherScreen(
    zenvaVikViewModel: ZenvaVikViewModel,
    helper: SharedPreferencesHelper?,
    isMaintenance: (GameTokenProduct) -> Unit,
    pairOfTrackerData: Pair<String, String>,
    pageName: String,
) {
    val isInitializedVoucher = zenvaVikViewModel.isInitializedVoucher

    LaunchedEffect(isInitializedVoucher) {
        // Rechecks the live flag instead of the captured key, so setting it to true below
        // relaunches the effect but skips the fetch.
        if (!zenvaVikViewModel.isInitializedVoucher) {
            zenvaVikViewModel.getVoucher()
            zenvaVikViewModel.isInitializedVoucher = true
        }
    }

    val context = LocalContext.current
    val getVoucherState by zenvaVikViewModel.voucherGameTokens.collectAsStateWithLifecycle()

    when (getVoucherState) {
        Resource.Loading -> {
            ZenvaVikListShimmer()
        }

        is Resource.Success -> {
            // Missing data or a null product list becomes an empty list, so the list is still
            // drawn.
            val gameTokens = (getVoucherState as Resource.Success<GameTokenCategoryResponse>).data?.categoryProducts ?: emptyList()
            // Runs on each recomposition while in Success, so the stored JSON is rewritten each
            // time; with a null helper nothing is stored but the list still shows.
            if (helper != null) {
                // Store the voucher list as JSON
                val json = GsonBuilder().disableHtmlEscaping().create().toJson(gameTokens)
                helper.setVoucherList(json)
            }
            ZenvaVikList(gameTokens, isMaintenance, pairOfTrackerData, pageName)
        }

        is Resource.Error -> {
            val error = (getVoucherState as Resource.Error).throwable
            // Keyed on the state so the toast appears once per error value rather than on each
            // recomposition.
            LaunchedEffect(getVoucherState) {
                Toast.makeText(
                    context,
                    error.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        else -> {}
    }
}
