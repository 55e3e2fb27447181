/*
 * Fills the question card with a story's content, an optional name and two reply buttons labelled
 * from the story's button texts. Clicks go through the public callback fields, read at click time,
 * so the parent can assign them before or after setSuccessView.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.databinding.AxisTalkHomeDefaultHomeBinding
import java.util.Locale

class AxisTalkHomeDefaultHomeCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = AxisTalkHomeDefaultHomeBinding.inflate(LayoutInflater.from(context), this)

    var onDislikeClickListener: (() -> Unit)? = null
    var onLikeClickListener: (() -> Unit)? = null
    var onShareClickListener: (() -> Unit)? = null

    fun setSuccessView(data: AxisTalkStoryModel) {
        binding.contentTv.setText(data.content)
        binding.nameTv.setText(data.name)
        // A blank name hides the name view entirely (GONE), and any other name is shown.
        binding.nameTv.visibility = if (!data.name.isBlank()) View.VISIBLE else View.GONE

        binding.likeBtn.setupButton(
            ButtonType.WHITE_ROUNDED,
            data.button.positive.uppercase(Locale.ROOT),
            size = ButtonSize.SMALL
        ) {
            onLikeClickListener?.invoke()
        }
        binding.dislikeBtn.setupButton(
            ButtonType.SECONDARY_OUTLINE,
            data.button.negative.uppercase(Locale.ROOT),
            size = ButtonSize.SMALL
        ) {
            onDislikeClickListener?.invoke()
        }

    }

}
