package com.dortedex.net.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout

/** Shows a drawable resource as the tab's icon. */
fun TabLayout.Tab.setTabIcon(context: Context, @DrawableRes icon: Int) {
    this.icon = ContextCompat.getDrawable(context, icon)
}
