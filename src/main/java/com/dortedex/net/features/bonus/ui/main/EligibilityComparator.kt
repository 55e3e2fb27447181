/*
 * Orders rewards with eligible ones before ineligible ones by comparing the arguments in reverse.
 */
package com.dortedex.net.features.bonus.ui.main

import com.dortedex.net.features.bonus.data.model.RewardModel

class EligibilityComparator : Comparator<RewardModel> {
    override fun compare(o1: RewardModel, o2: RewardModel): Int {
        return compareValues(o2.isEligible, o1.isEligible)
    }
}
