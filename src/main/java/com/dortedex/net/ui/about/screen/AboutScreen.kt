/*
 * Builds the About screen in Jetpack Compose from an AboutData value: a header image with a
 * back-button top bar, centred title, version and description text, and a footer with clickable
 * social-media icons. renderAboutScreen stacks the other three functions in one vertically
 * scrolling white column and passes them the same data. The two callbacks are only forwarded; taps
 * on the back icon and on the icons are reported to the caller.
 */
package com.dortedex.net.ui.about.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dortedex.net.R
import ui.components.TopBar
import com.dortedex.net.compose.theme.customTypography
import com.dortedex.net.helper.Utils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import model.AboutData

/**
 * Renders the header as a full-width image with the top bar laid over it; backAction runs when the
 * top bar's leading icon is tapped.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun renderAboutHeader(
    backAction: () -> Unit,
    data: AboutData
) {
    // Box children are drawn in order, so the image is drawn first and the TopBar after it, on
    // top.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth fixes the width to the parent's, so size() can only set the height, and
        // Crop scales the image to cover that area and cuts off the overflow.
        GlideImage(
            model = data.headerImage,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .size(dimensionResource(R.dimen.about_header_image_size)),
            contentScale = ContentScale.Crop
        )

        // Top bar drawn over the header image
        TopBar(
            modifier = Modifier.padding(top = 36.dp),
            title = stringResource(R.string.title_about),
            leadingIcon = R.drawable.ic_back,
            contentColor = R.color.about_text,
            onLeadingClick = backAction
        )
    }
}

/**
 * Shows the centred title, app version and description; the caller's modifier is applied first,
 * before this function's own padding.
 */
@Composable
fun renderAboutContent(
    data: AboutData,
    modifier: Modifier
) {
    // The caller's modifier is extended rather than replaced, so any padding it carries adds to
    // this padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.about_content_padding),
                vertical = dimensionResource(R.dimen.about_content_padding)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title or description becomes an empty string, so its Text still takes its place
        // in the column.
        Text(
            text = data.title ?: "",
            color = colorResource(R.color.about_text),
            style = MaterialTheme.customTypography.headline.bold
        )

        // The version comes from Utils.getVersionName(), not from AboutData, so it shows even when the
        // data's fields are null.
        Text(
            text = stringResource(
                R.string.app_version,
                Utils.getVersionName()
            ),
            color = colorResource(R.color.about_text),
            style = MaterialTheme.customTypography.body.bold,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.about_small_spacing))
        )

        // Description text
        Text(
            text = data.description ?: "",
            style = MaterialTheme.customTypography.body.regular,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.about_description_padding))
        )
    }
}

/**
 * Lays out the footer text above one horizontal row of icons, one per social-media entry.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun renderAboutFooter(
    socmedClick: (String) -> Unit,
    data: AboutData
) {
    // Footer
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.about_footer_bottom_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = data.footerText ?: "",
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.about_content_padding)),
            style = MaterialTheme.customTypography.headline.semiBold
        )
        Row {
            // A null list shows no icons, with no error.
            val items = data.socialMedia ?: emptyList()
            for (item in items) {
                val link = item.iconUrl
                // Padding is applied inside the fixed size, so the icon is drawn smaller than its
                // slot. Because clickable comes after the padding, only the inner area reacts to
                // taps and sends that entry's url to socmedClick. Loading and failure both show
                // the same placeholder drawable.
                GlideImage(
                    model = link,
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.about_socmed_icon_size))
                        .padding(dimensionResource(R.dimen.about_small_spacing))
                        .clickable { socmedClick(item.url) },
                    loading = placeholder(painterResource(R.drawable.ic_socmed_placeholder)),
                    failure = placeholder(painterResource(R.drawable.ic_socmed_placeholder))
                )
            }
        }
    }
}

/**
 * Entry point for the screen; the data is passed unchanged to the header, content and footer, in
 * that order from top to bottom.
 */
@Composable
fun renderAboutScreen(
    data: AboutData,
    backAction: () -> Unit,
    socmedClick: (String) -> Unit,
) {
    // rememberScrollState keeps the scroll position across recompositions of this function.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Background + Back Button
        renderAboutHeader(backAction = backAction, data = data)
        // Center Content
        renderAboutContent(
            data = data,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.about_content_padding))
        )
        // Footer
        renderAboutFooter(socmedClick = socmedClick, data = data)
    }
}
