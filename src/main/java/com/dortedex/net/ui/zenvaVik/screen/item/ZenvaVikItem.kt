/*
 * Renders a tappable product grid with Compose, along with a shimmer placeholder grid and a top
 * bar whose three icons call back to the caller. Each card tap goes to navigateToZenvaVikDetail,
 * which first checks MaintenanceConfig. If maintenance is on, it hands the product to the
 * isMaintenance callback and stops. Otherwise it starts ZenvaVikDetailActivity with a
 * GTDetailModel extra and then records analytics events. pairOfTrackerData and pageName pass
 * unchanged from the list to each card to the navigation helper, and only the analytics calls read
 * them.
 */
package com.dortedex.net.ui.zenvaVik.screen.item

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dortedex.net.R
import com.dortedex.net.compose.components.shimmerLoading
import com.dortedex.net.compose.theme.style
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import config.MaintenanceConfig
import app.model2.CategoryProduct as GameTokenProduct
import analytics.Analytics

/**
 * Draws one product as a fixed 100×170 dp card holding its image and name, with the whole card
 * clickable; the opt-in is required because GlideImage is an experimental Glide Compose API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ZenvaVikItem(
    categoryProduct: GameTokenProduct,
    modifier: Modifier = Modifier,
    isMaintenance: (GameTokenProduct) -> Unit,
    pairOfTrackerData: Pair<String, String>,
    pageName: String,
) {

    // The context is read here during composition because a CompositionLocal cannot be read inside
    // the click lambda, which runs later outside composition.
    val context = LocalContext.current

    Card(
        modifier = modifier
            .width(100.dp)
            .height(170.dp)
            .padding(8.dp)
            .clickable {
                // The card does no navigation or maintenance logic of its own, so any change to
                // tap behaviour belongs in navigateToZenvaVikDetail.
                navigateToZenvaVikDetail(
                    isMaintenance = isMaintenance,
                    categoryProduct = categoryProduct,
                    context = context,
                    pairOfTrackerData = pairOfTrackerData,
                    pageName = pageName,
                )
            },
        shape = RoundedCornerShape(dimensionResource(R.dimen.margin_6)),
        backgroundColor = Color.White,
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Glide loads categoryProduct.image asynchronously, and ContentScale.Fit shrinks it to
            // fit the 110 dp box whole, leaving blank margins instead of cropping.
            GlideImage(
                model = categoryProduct.image,
                contentDescription = categoryProduct.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(110.dp),
                contentScale = ContentScale.Fit
            )
            // The fixed 50 dp height with at most two lines and an ellipsis keeps every card the
            // same height whatever the name length, so grid rows stay aligned.
            Text(
                text = categoryProduct.name.uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(
                        horizontal = 10.dp,
                        vertical = 8.dp
                    ),
                color = Color.Black,
                style = MaterialTheme.style.body.body2,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Placeholder with the card's corner radius and a shimmer effect; it has no padding of its own,
 * unlike the real card.
 */
@Composable
fun ZenvaVikItemLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(100.dp)
            .height(160.dp)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.margin_6)))
            .shimmerLoading()
    )
}

/**
 * Lays products out in three fixed columns; the cards' own 8 dp padding supplies the gaps, since
 * no arrangement spacing is set here.
 */
@Composable
fun ZenvaVikList(
    gtData: List<GameTokenProduct>,
    isMaintenance: (GameTokenProduct) -> Unit,
    pairOfTrackerData: Pair<String, String>,
    pageName: String,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(dimensionResource(R.dimen.margin_20)),
    ) {
        // Items are keyed by product id so they keep their identity when the list changes; ids
        // must be unique, because a lazy grid throws when two items share a key.
        items(
            count = gtData.size,
            key = { index -> gtData[index].id },
            itemContent = { index ->
                ZenvaVikItem(
                    categoryProduct = gtData[index],
                    isMaintenance = isMaintenance,
                    pairOfTrackerData = pairOfTrackerData,
                    pageName = pageName,
                )
            }
        )
    }
}

/**
 * Loading state shaped like ZenvaVikList but with explicit spacing, because the placeholders have
 * no padding of their own.
 */
@Composable
fun ZenvaVikListShimmer() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(dimensionResource(R.dimen.margin_20)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_20)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_20)),
        userScrollEnabled = false,
    ) {
        // Thirteen placeholders fill at least the visible area, which is five rows at three per
        // row, and scrolling is disabled so the placeholder grid stays still.
        items(13) {
            ZenvaVikItemLoading()
        }
    }
}

/**
 * Top bar with a centered title, a back chevron on the left and search and chat icons on the
 * right; each icon only forwards its tap to the matching callback.
 */
@Composable
fun ZenvaVikTopBar(
    backAction: () -> Unit,
    searchAction: () -> Unit,
    infoAction: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.label_top_bar_main_sub_menu_item_zenvavik),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        },
        backgroundColor = Color.White,
        modifier = Modifier
            .fillMaxWidth(),
        elevation = dimensionResource(id = R.dimen.margin_5),
        navigationIcon = {
            Image(
                painter = painterResource(R.drawable.left_back_chevron),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.margin_32))
                    .clickable { backAction() }
            )
        },
        actions = {
            Image(
                painter = painterResource(R.drawable.ic_magnifying),
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .padding(end = dimensionResource(R.dimen.margin_20))
                    .clickable {
                        searchAction()
                    }
            )
            Image(
                painter = painterResource(R.drawable.ic_chat_yellow),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.margin_20))
                    .clickable {
                        infoAction()
                    }
            )
        }
    )
}

/**
 * Decides what a card tap does; the analytics events are sent only when the detail screen is
 * actually opened.
 */
private fun navigateToZenvaVikDetail(
    isMaintenance: (GameTokenProduct) -> Unit,
    categoryProduct: GameTokenProduct,
    context: Context,
    pairOfTrackerData: Pair<String, String>,
    pageName: String,
) {
    // While maintenance is on, the caller handles the tap instead of the detail screen.
    if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
        // The product is passed along so the caller can react to the specific item that was
        // tapped, and the return skips both the navigation and the tracking.
        isMaintenance(categoryProduct)
        return
    }
    Intent(context, ZenvaVikDetailActivity::class.java).also {
        // The detail screen reads this model under the "product_detail" key, with the product id
        // converted to a String and the last two fields fixed at 0 and false for every card.
        it.putExtra(
            "product_detail",
            GTDetailModel(
                categoryProduct.id.toString(),
                categoryProduct.name,
                categoryProduct.integrationKey,
                0,
                false,
            )
        )
    }.run { context.startActivity(this) }
    // Every successful tap logs a product click and a detail open, then exactly one of the voucher
    // or game events.
    Analytics.apply {
        trackProductClick(pairOfTrackerData.first, pairOfTrackerData.second, categoryProduct.id.toString())
        trackDetailOpen(pairOfTrackerData.first, pairOfTrackerData.second)
        // The comparison is exact and case-sensitive, so only the pageName "VOUCHER" records a
        // voucher click; any other value, such as "voucher", is logged as a game click.
        if (pageName == "VOUCHER") {
            trackVoucherClick(pairOfTrackerData.first, pairOfTrackerData.second, categoryProduct.name)
        } else {
            trackGameClick(pairOfTrackerData.first, pairOfTrackerData.second, categoryProduct.name)
        }
    }
}
