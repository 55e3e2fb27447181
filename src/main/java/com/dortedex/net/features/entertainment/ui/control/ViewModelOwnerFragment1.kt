/*
 * Returns the fragment captured at construction every time it is invoked, so it can act as an
 * owner producer.
 */
package com.dortedex.net.features.entertainment.ui.control

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelOwnerFragment1(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
