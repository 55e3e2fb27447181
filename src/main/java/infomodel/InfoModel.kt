package infomodel

import androidx.annotation.DrawableRes

/** One paragraph of an information page: an icon, a title (empty for none) and its text. */
data class InfoModel(@DrawableRes val image: Int, val title: String, val description: String)
