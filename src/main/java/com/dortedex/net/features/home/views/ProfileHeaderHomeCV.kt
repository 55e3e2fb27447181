/*
 * Shows the home profile header: greeting name, phone number, a notification badge, and buttons
 * for favorites and notifications. Callers wire each click through its setter.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.dortedex.net.databinding.ProfileHeaderBinding

class ProfileHeaderHomeCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ProfileHeaderBinding =
        ProfileHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Builds a new list on each access holding the name and phone views.
     */
    val maskableViews: List<View>
        get() = listOf(binding.usernameView, binding.phoneView)

    fun setOnFavoriteClick(onClick: () -> Unit) {
        binding.favoriteButton.setOnClickListener { onClick() }
    }

    fun setOnNotificationClick(onClick: () -> Unit) {
        binding.notificationButton.setOnClickListener { onClick() }
    }

    fun setNotificationBadge(isHasNotif: Boolean = false) {
        binding.notifBadgeIv.visibility = if (isHasNotif) View.VISIBLE else View.GONE
    }

    fun setUsername(username: String?, onClick: () -> Unit) {
        // The click listener is set even when the name is blank.
        binding.usernameView.setOnClickListener { onClick.invoke() }
        // Put the user's name in place of the default greeting name
        if (!username.isNullOrBlank()){
            // Replaces every "AXISers" in the greeting string with the name; the default text
            // stays when the name is blank.
            binding.usernameView.text = context.getString(R.string.label_hi_axisers).replace("AXISers", "$username")
        }

    }

    fun setPhoneNumber(phoneNumber: String) {
        // Groups digits in fours, for example "08123456789" becomes "0812 3456 789".
        val chunkedNumber = phoneNumber.chunked(4).joinToString(" ")
        binding.phoneView.text = chunkedNumber
    }
}
