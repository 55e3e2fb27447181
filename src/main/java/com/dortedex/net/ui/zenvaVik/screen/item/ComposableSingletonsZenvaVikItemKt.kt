/*
 * Keeps two composable lambdas as properties of one object: one draws a loading placeholder for a
 * lazy list item, and the other draws a centered heading.
 */
package com.dortedex.net.ui.zenvaVik.screen.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.dortedex.net.R
import com.dortedex.net.compose.theme.style
import java.util.Locale

object ComposableSingletonsZenvaVikItemKt {
    /**
     * The item index is ignored, so every slot shows the same loading placeholder.
     */
    val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = {
        ZenvaVikItemLoading()
    }

    val `lambda-2`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The label is uppercased with the root locale, so the text does not change with the
            // device language.
            Text(
                text = "Game Token".uppercase(Locale.ROOT),
                color = colorResource(R.color.white),
                style = MaterialTheme.style.headings.heading6
            )
        }
    }
}
