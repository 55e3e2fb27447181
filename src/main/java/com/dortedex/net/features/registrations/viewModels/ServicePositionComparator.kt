/*
 * Orders AxisService items ascending by position for the service menu; compareValues puts a null
 * position before any non-null one.
 */
package com.dortedex.net.features.registrations.viewModels

import com.dortedex.net.features.registrations.helpers.config.AxisService
import java.util.Comparator

class ServicePositionComparator : Comparator<AxisService> {
    override fun compare(
        first: AxisService,
        second: AxisService
    ): Int {
        return compareValues(first.position, second.position)
    }
}
