/*
 * Shows a full-size error screen: a 128dp image, then a title, a description and a rounded button,
 * each of the three text parts drawn only when its string is not blank. Passing a blank buttonText
 * hides the button, so onClickButton can never fire.
 */
package com.dortedex.net.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dortedex.net.R
import androidx.compose.material.MaterialTheme
import com.dortedex.net.compose.theme.style

@Composable
fun CustomErrorView(
    modifier: Modifier = Modifier,
    imageRes: Int,
    errorTitle: String,
    errorDesc: String,
    buttonText: String,
    onClickButton: () -> Unit,
) {
    // Padding comes before background in the chain, so the 16dp outer border stays unpainted and
    // only the inner area gets the theme background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(MaterialTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The content description is the same fixed text for every image passed in.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "Error Image",
            modifier = Modifier.size(128.dp)
        )

        // isNotBlank treats whitespace-only text the same as empty, so " " also skips the title.
        if (errorTitle.isNotBlank()) {
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                textAlign = TextAlign.Center,
                text = errorTitle,
                style = MaterialTheme.style.headings.heading1,
                color = colorResource(id = R.color.tipColor4LightColor),
            )
        }

        if (errorDesc.isNotBlank()) {
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                textAlign = TextAlign.Center,
                text = errorDesc,
                style = MaterialTheme.style.body.body2,
                color = colorResource(id = R.color.tipColor4LightColor)
            )
        }

        if (buttonText.isNotBlank()) {
            // The button color comes from R.color.main and its label color from R.color.white, not
            // from the theme colors used for the Column background.
            Button(
                modifier = Modifier.padding(top = 12.dp),
                onClick = onClickButton,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.main)
                )
            ) {
                // The label is upper-cased before display, so "retry" shows as RETRY; the 4dp
                // padding sits inside the 24dp-rounded button.
                Text(
                    modifier = Modifier.padding(4.dp),
                    color = colorResource(id = R.color.white),
                    style = MaterialTheme.style.button.button1,
                    text = buttonText.uppercase()
                )
            }
        }

    }
}
