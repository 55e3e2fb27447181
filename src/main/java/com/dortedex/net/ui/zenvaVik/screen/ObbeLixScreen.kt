/*
 * Draws a game search screen from the view model's flows: a search bar, a list of games grouped by
 * category, an empty-state message and a count of results. Typing goes to the view model through
 * onSearchTextChange, and the screen redraws from whatever searchText, games and gameWithCategory
 * then emit. Each time games changes, the list is handed back to categorizeGames. The grouped list
 * is drawn from gameWithCategory, while the empty state and the counter also depend on games.
 * Tapping a game builds a GTDetailModel and passes it to onGameClick.
 */
package com.dortedex.net.ui.zenvaVik.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dortedex.net.R
import com.dortedex.net.compose.theme.style
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import com.dortedex.net.extensions.ValueConverter
import gamecategory.GameCategory
import app.model2.CategoryProduct as ZenvaVikProduct

@Composable
fun ObbeLixScreen(
    viewModel: ZenvaVikViewModel,
    moHelper: MoEngageHelper,
    onBack: () -> Unit,
    onGameClick: (GTDetailModel) -> Unit,
) {
    // The three flows are collected on their own, so the screen can briefly show values from
    // different moments, for example a new games list with the old grouping.
    val searchText by viewModel.searchText.collectAsState()
    val games by viewModel.games.collectAsState()
    val gameWithCategory by viewModel.gameWithCategory.collectAsState()

    // The effect restarts only when the games list changes, so equal lists emitted one after
    // another do not trigger categorizing again.
    LaunchedEffect(games) {
        viewModel.categorizeGames(games)
    }

    // The search is reported only when it matches a game name exactly
    LaunchedEffect(searchText, games) {
        // The match ignores case, so "Chess" matches a game named "chess"; an empty search matches
        // only a game whose name is empty.
        val matches = games.any { it.name.equals(searchText, ignoreCase = true)}
        if (ValueConverter.isTrue(matches)) moHelper.trackSearchGame(searchText)
    }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        SearchAppBar(onBack, searchText, viewModel)

        // The grouped list depends only on gameWithCategory, so it stays visible even when games
        // is empty.
        AnimatedVisibility(visible = gameWithCategory.isNotEmpty()) {
            GameCategoryList(gameWithCategory, onGameClick)
        }

        // The empty state needs both lists to be empty; if categorizing still has old groups,
        // those are shown and the empty state is not.
        AnimatedVisibility(visible = games.isEmpty() && gameWithCategory.isEmpty()) {
            EmptyStateGame()
        }

        // The counter counts games, not the grouped rows; with search text "ab" and 3 games it
        // reads "Menampilkan 3 hasil pencarian", and with empty search text it is hidden whatever
        // the count.
        AnimatedVisibility(visible = games.isNotEmpty() && searchText.isNotEmpty()) {
            FoundedItemCounter(foundedCounter = games.size)
        }
    }
}

/**
 * Centres an image and a message in the space it is given; capitalizeWords splits only on spaces,
 * so the word after the newline stays attached to the word before it.
 */
@Composable
internal fun EmptyStateGame() {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.history_empty_state), contentDescription = "")
        Text(
            text = "Game Pilhanmu Tidak ada,\nPastikan namanya sudah benar yah".capitalizeWords(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.style.headings.heading6
        )
    }
}

@Composable
private fun SearchAppBar(onBack: () -> Unit, searchText: String, viewModel: ZenvaVikViewModel) {
    // Focus is held locally with remember and only picks the border colour; it does not outlive
    // this composable.
    var isFocused by remember { mutableStateOf(false) }

    Row(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(28.dp)
                .clickable { onBack() }
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(end = 16.dp)
                .border(
                    1.dp,
                    color = if(isFocused) colorResource(R.color.strokeInputFocused) else colorResource(R.color.strokeInput),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.radius_md))
                ),
            contentAlignment = Alignment.Center
        ) {
            BasicTextField(
                value = searchText,
                onValueChange = { viewModel.onSearchTextChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused
                    },
                textStyle = MaterialTheme.style.body.body2.copy(color = colorResource(R.color.textThird)),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = "Search",
                            tint = colorResource(R.color.strokeInputFocused).copy(alpha = 0.6f)
                        )
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp),
                        ) {
                            // The hint and the inner text field share one Box, so the hint sits in
                            // the same place as the text until the first character is typed.
                            if (searchText.isEmpty()) {
                                Text(
                                    text = "Cari game favoritmu",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = colorResource(R.color.textSecondary),
                                    style = MaterialTheme.style.body.body2
                                )
                            }
                            innerTextField()
                        }
                        // The clear button exists only while there is text; it sends an empty
                        // string through the same path as typing.
                        if (searchText.isNotEmpty()) {
                            IconButton(
                                onClick = { viewModel.onSearchTextChange("") },
                                content = { Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null, tint = colorResource(R.color.strokeInput)) }
                            )
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun FoundedItemCounter(foundedCounter: Int) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
    ) {
        Text(
            text = "Menampilkan $foundedCounter hasil pencarian",
            color = colorResource(R.color.textPrimary),
            style = MaterialTheme.style.body.body3
        )
    }
}

/**
 * The stickyHeader call is experimental in foundation, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GameCategoryList(gameWithCategory: List<GameCategory>, onGameClick: (GTDetailModel) -> Unit) {
    LazyColumn {
        // Each category adds one pinned header followed by its products, so the headers come in
        // the order of gameWithCategory.
        gameWithCategory.forEach { category ->
            stickyHeader {
                CategoryHeader(category.category)
            }

            // The divider is left out for any product equal to the last one, so a list of
            // duplicates equal to the last entry has no dividers on those rows either.
            items(category.listZenvaVik) { product ->
                GameItem(product, onGameClick, showDivider = product != category.listZenvaVik.last())
            }
        }
    }
}

@Composable
private fun CategoryHeader(category: String) {
    // The white background keeps rows that scroll under a pinned header from showing through it.
    Text(
        text = category,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        color = colorResource(R.color.textThird),
        style = MaterialTheme.style.headings.heading5
    )
}

@Composable
private fun GameItem(product: ZenvaVikProduct, onGameClick: (GTDetailModel) -> Unit, showDivider: Boolean){
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        // The name is shown with words capitalized, but the unchanged name is what goes into
        // GTDetailModel.
        Text(
            text = product.name.capitalizeWords(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable {
                    // The id is turned into a string; the last two arguments are always 0 and
                    // false here.
                    onGameClick(
                        GTDetailModel(
                            product.id.toString(),
                            product.name,
                            product.integrationKey,
                            0,
                            false
                        )
                    )
                }
                .padding(vertical = 16.dp),
            style = MaterialTheme.style.headings.heading5
        )

        if (showDivider) {
            Divider(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.divider_horizontal_padding)),
                color = Color.Gray.copy(alpha = 0.3f),
                thickness = 1.dp
            )
        }
    }
}

/**
 * Splits on single spaces and upper-cases the first character of each piece: "mobile legends"
 * becomes "Mobile Legends". Consecutive spaces give empty pieces that are kept, so the spacing is
 * preserved, and an empty string comes back empty. Letters other than the first keep their case.
 */
fun String.capitalizeWords(): String {
    return split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { it.titlecaseChar() }
    }
}
