/*
 * Stateless function object that inflates the dashboard layout binding. It passes the inflater,
 * the optional parent and the attach flag unchanged to the generated inflate method.
 */
package com.dortedex.net.features.lordenixDashboard.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.AlifetimeDashboardBinding

internal object LordenixDashboardBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> AlifetimeDashboardBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AlifetimeDashboardBinding {
        return AlifetimeDashboardBinding.inflate(inflater, parent, attachToParent)
    }
}
