/*
 * Empty-quota notice laid out vertically, whose only behaviour is setting up its button.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import java.util.Locale

class SummaryQuotaEmptyCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_quota_empty, this, true)
        // Orientation is set after inflation and still applies, because the children are arranged
        // at layout time.
        orientation = VERTICAL
    }

    /**
     * Looks the button up on every call and sets it up as a small rounded primary button with a
     * label uppercased in the root locale. If the button is missing, nothing happens.
     */
    fun setEmptyState(
        onAction: () -> Unit
    ) {
        val checkBonusBtn = findViewById<ButtonCV>(R.id.check_bonus_btn)

        checkBonusBtn?.setupButton(
            type = ButtonType.PRIMARY_ROUNDED,
            text = context.getString(R.string.lbl_button_by_package).uppercase(
                Locale.ROOT
            ),
            size = ButtonSize.SMALL,
            onClick = {
                onAction()
            }
        )
    }
}
