/*
 * A vertical column of plain TextViews, one for each add-on app name, rebuilt from scratch on
 * every call to showListBonusApps.
 */
package com.dortedex.net.features.byop.addondetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel

/** The apps an add-on also covers, one name a row. */
class ByopBonusAppsCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun showListBonusApps(list: List<ByopAddOnAppsModel>?) {
        // Clearing first stops repeated calls from stacking rows. A null or empty list leaves the
        // view with no rows.
        removeAllViews()
        list.orEmpty().forEach { app -> addView(TextView(context).apply { text = app.appName }) }
    }
}
