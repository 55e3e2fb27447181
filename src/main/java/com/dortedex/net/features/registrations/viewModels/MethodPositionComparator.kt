/*
 * Orders registration method configs ascending by their position field, for the sort in
 * RegistrationMethodViewModel.
 */
package com.dortedex.net.features.registrations.viewModels

import com.dortedex.net.features.registrations.helpers.config.RegistrationMethodConfig
import java.util.Comparator

class MethodPositionComparator : Comparator<RegistrationMethodConfig> {
    override fun compare(
        first: RegistrationMethodConfig,
        second: RegistrationMethodConfig
    ): Int {
        // compareValues puts a null position before any non-null one, and equal positions compare
        // as 0.
        return compareValues(first.position, second.position)
    }
}
