package uimodel

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** The mystery-box tier as the screen shows it; the defaults are the empty tier. */
@Parcelize
data class MysteryBoxTierUIModel(
    val type: String = "",
    val title: String = "",
    val message: String = "",
    val button: String = "",
    @DrawableRes val icon: Int = 0
) : Parcelable
