/*
 * Builds a scrollable About page from an AboutConfig. AboutScreen stacks three sections top to
 * bottom: a header image with an overlaid top bar, centred title, version and description text,
 * and a footer with notes and a row of social-media icons. Data flows one way from the config into
 * each section. The only outputs are two callbacks: backAction from the top bar's leading icon,
 * and socmedClick with the link of a tapped icon. Apart from the remembered scroll position, no
 * state is held.
 */
package ui.about.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.dortedex.net.helper.Utils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import ui.components.TopBar
import theme.appTypography
import about.config.AboutConfig

@Composable
fun AboutScreen(
    data: AboutConfig,
    backAction: () -> Unit,
    socmedClick: (String) -> Unit,
) {
    // The scroll state is remembered, so the offset survives recomposition. The header, content
    // and footer all scroll together as one column. The background is applied before the
    // navigation-bar padding, so the white fill reaches under the system bar while the content
    // stays inset above it.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(color = Color.White)
            .padding(WindowInsets.navigationBars.asPaddingValues()),
    ) {
        // The call order here sets the on-screen order of the sections: header, then content, then
        // footer.
        AboutHeader(backAction, data)
        AboutContent(
            data = data,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(id = 2131166395)),
        )
        AboutFooter(socmedClick, data)
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AboutHeader(backAction: () -> Unit, data: AboutConfig) {
    Box {
        // When headerImage is null, the bundled header drawable is loaded instead. Crop fills the
        // fixed-size box and cuts off any overflow rather than leaving empty bands.
        GlideImage(
            model = data.headerImage ?: com.dortedex.net.R.drawable.header,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .size(dimensionResource(id = 2131166422)),
            contentScale = ContentScale.Crop,
        )

        // Because TopBar comes after the image inside the Box, it is drawn on top of the image
        // rather than below it.
        TopBar(
            modifier = Modifier
                .padding(start = 16.dp, top = 36.dp, end = 16.dp),
            title = stringResource(id = 2132019878),
            leadingIcon = com.dortedex.net.R.drawable.back,
            contentColor = 2131099706,
            onLeadingClick = backAction,
        )
    }
}

@Composable
fun AboutContent(data: AboutConfig, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(id = 2131166395),
                horizontal = dimensionResource(id = 2131166395),
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title or description still renders as an empty Text rather than being skipped, so
        // its padding and spacing stay in the layout.
        Text(
            text = data.title ?: "",
            color = colorResource(id = 2131099706),
            style = MaterialTheme.appTypography.heading.large,
        )

        // The string resource is formatted with Utils.getVersionNameWithCode() as its single
        // format argument.
        Text(
            text = stringResource(2132018590, Utils.getVersionNameWithCode()),
            modifier = Modifier.padding(top = dimensionResource(id = 2131166462)),
            color = colorResource(id = 2131099706),
            style = MaterialTheme.appTypography.body.bold,
        )

        Text(
            text = data.description ?: "",
            modifier = Modifier.padding(vertical = dimensionResource(id = 2131166365)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.body.regular,
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AboutFooter(
    socmedClick: (String) -> Unit,
    data: AboutConfig,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = 2131166445)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = data.notes ?: "",
            modifier = Modifier.padding(bottom = dimensionResource(id = 2131166395)),
            style = MaterialTheme.appTypography.heading.small,
        )

        Row {
            // A null socMed list shows no icons, and null entries are filtered out before
            // rendering. Each icon shows the placeholder drawable both while loading and on
            // failure. Each click handler gets its own remembered interaction source with no
            // indication, so taps show no ripple. A tap on an item whose link is null does
            // nothing; otherwise the link string is passed to socmedClick.
            data.socMed?.filterNotNull()?.forEach { item ->
                GlideImage(
                    model = item.icon,
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(id = 2131166430))
                        .padding(dimensionResource(id = 2131166462))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { item.link?.let(socmedClick) },
                    loading = placeholder(painterResource(id = com.dortedex.net.R.drawable.placeholder)),
                    failure = placeholder(painterResource(id = com.dortedex.net.R.drawable.placeholder))
                )
            }
        }
    }
}
