/*
 * Shows the next level a user can reach: its name, its formatted point value, a background image
 * and a level-up button. One flag, canLevelUp, controls three things together: the placeholder
 * drawable, the button style and whether the button is enabled. Each call to setSuccessView sets
 * every one of these fields again from the given model.
 */
package com.dortedex.net.features.lordenix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.bumptech.glide.Glide

import com.dortedex.net.databinding.LevelUpBinding

import lordenix.response.NextLevelModel as AlifetimeNextLevelModel

class LevelUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LevelUpBinding.inflate(LayoutInflater.from(context), this)

    fun setSuccessView(nextLevel: AlifetimeNextLevelModel, onClickLevelUp: (() -> Unit)? = null) {
        // canLevelUp true picks the level-up icon and false picks the veteran icon; this drawable
        // is only the placeholder shown while the background URL loads.
        val image = if (nextLevel.canLevelUp) R.drawable.ic_levelup else R.drawable.ic_veteran

        binding.levelName.text = nextLevel.name
        binding.levelPoint.text = nextLevel.formatted.point
        // The drawable chosen above goes to placeholder along with the background URL.
        Glide.with(context).load(nextLevel.background).placeholder(image).into(binding.levelImage)
        // When canLevelUp is false the button uses the secondary style and is disabled. A null
        // onClickLevelUp turns the click into a no-op.
        binding.levelUpBtn.let {
            it.setupButton(
                type = if (nextLevel.canLevelUp) {
                    ButtonType.WHITE_ROUNDED
                } else {
                    ButtonType.SECONDARY_ROUNDED_WHITE
                },
                text = context.getString(R.string.lable_button_level_up_to),
                isEnabled = nextLevel.canLevelUp,
                size = ButtonSize.MEDIUM,
            ) {
                onClickLevelUp?.invoke()
            }
        }
    }
}
