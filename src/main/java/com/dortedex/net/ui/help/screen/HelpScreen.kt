/*
 * Builds a scrollable help-center screen in Compose, where a cropped banner image sits at the back
 * of a Box and a column holding a top bar, a greeting header and a suggestion section is drawn
 * over it. Apart from the remembered scroll position, the screen keeps no state. Its three lambda
 * parameters are passed straight down, so the caller decides what the back, chat and suggestion
 * clicks do. Both call-to-action buttons use ButtonHelpMaya, and the two text blocks use the same
 * three-line layout with different colors and styles.
 */
package com.dortedex.net.ui.help.screen

import androidx.compose.foundation.shape.CircleShape

import androidx.compose.material.MaterialTheme

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dortedex.net.R
import ui.components.TopBar
import com.dortedex.net.compose.theme.style

/**
 * A Box draws its children in order, so the banner is painted first and the Column lies over it.
 * Because verticalScroll is on the Box, the banner and the content scroll together. Anything
 * placed below the banner's 520dp height sits on the white background.
 */
@Composable
fun HelpScreen(
    chatMaya: () -> Unit,
    suggestion: () -> Unit,
    topBarAction: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
    ) {
        // Height is fixed at 520dp with ContentScale.Crop, so the drawable is scaled to cover the
        // full width by 520dp and trimmed where it overflows, not stretched.
        Image(
            painter = painterResource(id = R.drawable.banner_helpcenter),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(520.dp),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 36dp top padding moves the bar down from the top edge of the banner.
            // contentColor takes a color resource id, not a Color value.
            TopBar(
                modifier = Modifier.padding(top = 36.dp),
                title = stringResource(id = R.string.text_pusat_bantuan),
                leadingIcon = R.drawable.ic_back,
                contentColor = R.color.colorWhite,
                onLeadingClick = topBarAction
            )
            HelpHeader(
                chatMaya = chatMaya
            )
            HelpSubContent(
                suggestion = suggestion
            )
        }
    }
}

@Composable
fun HelpHeader(
    chatMaya: () -> Unit
) {
    // A Box lets the button overlap HeaderContent. Aligned to BottomCenter, it sits 16dp above the
    // bottom of the header row, over the lower part of the 475dp-tall image.
    Box {
        HeaderContent()
        ButtonHelpMaya(
            title = stringResource(R.string.text_tanya_maya),
            onAction = chatMaya,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
        )
    }

}

@Composable
fun HeaderContent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title and subtitle are upper-cased before they are passed in, while the description
        // keeps the casing of its resource.
        GreetingText(
            stringResource(R.string.text_hallo).uppercase(),
            stringResource(R.string.text_gimana_maya).uppercase(),
            stringResource(R.string.text_bisa_bantu_apa)
        )
        // The image's fixed 475dp height sets the height of the Row. With CenterVertically, the
        // greeting is placed at the middle of that height, and SpaceBetween pushes the image to
        // the end edge.
        Image(
            painter = painterResource(id = R.drawable.img_maya_help),
            contentDescription = "",
            modifier = Modifier.size(width = 195.dp, height = 475.dp)
        )

    }
}

@Composable
fun HelpSubContent(modifier: Modifier = Modifier, suggestion: () -> Unit) {
    // SpaceEvenly leaves equal gaps before, between and after the boy image and the suggestion
    // column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 34.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The start padding comes after height in the chain, so it adds horizontal space inside
        // the image's bounds without changing its 110dp height.
        Image(
            painter = painterResource(id = R.drawable.img_boy_help),
            contentDescription = "",
            modifier = Modifier
                .height(110.dp)
                .padding(start = dimensionResource(id = R.dimen.margin_sixty)),

            )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SuggestionText(
                stringResource(R.string.text_punya_ide),
                stringResource(R.string.text_saran_dan),
                stringResource(R.string.text_masukkan_kamu)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This is the same pink pill button used in the header, here inset horizontally by the
            // margin_nineteen dimension.
            ButtonHelpMaya(
                title = stringResource(R.string.text_saran),
                onAction = suggestion,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.margin_nineteen))
            )
        }
    }
}

/**
 * The modifier has no default, so each caller must supply one, and it carries all sizing and
 * placement. On a button wider than it is tall, CircleShape gives fully rounded ends.
 */
@Composable
fun ButtonHelpMaya(title: String, onAction: () -> Unit, modifier: Modifier) {
    Button(
        onClick = onAction, modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink)),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 4.dp),
            color = colorResource(id = R.color.white),
            style = MaterialTheme.style.button.button1
        )
    }
}

@Composable
fun GreetingText(title: String, subtitle: String, description: String) {
    Column(
        modifier = Modifier.padding(start = 20.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.textWhite),
            style = MaterialTheme.style.body.body2
        )
        Text(
            text = subtitle.uppercase(),
            color = colorResource(id = R.color.textWhite),
            style = MaterialTheme.style.headings.heading4
        )
        Text(
            text = description,
            color = colorResource(id = R.color.textWhite),
            style = MaterialTheme.style.body.body2
        )
    }
}

/**
 * Uses the same layout as GreetingText, but upper-cases the title instead of the subtitle. It also
 * uses the textSecond color and a heading5 title for text on a light background.
 */
@Composable
fun SuggestionText(title: String, subtitle: String, description: String) {
    Column(
        modifier = Modifier.padding(start = 20.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title.uppercase(),
            color = colorResource(id = R.color.textSecond),
            style = MaterialTheme.style.headings.heading5
        )
        Text(
            text = subtitle,
            color = colorResource(id = R.color.textSecond),
            style = MaterialTheme.style.headings.heading4
        )
        Text(
            text = description,
            color = colorResource(id = R.color.textSecond),
            style = MaterialTheme.style.body.body2
        )
    }
}
