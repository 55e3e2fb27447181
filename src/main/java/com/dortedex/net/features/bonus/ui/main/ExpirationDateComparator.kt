/*
 * Orders rewards by ascending expirationDate; compareValues places a null date before any non-null
 * one.
 */
package com.dortedex.net.features.bonus.ui.main

import com.dortedex.net.features.bonus.data.model.RewardModel

class ExpirationDateComparator : Comparator<RewardModel> {
    override fun compare(o1: RewardModel, o2: RewardModel): Int {
        return compareValues(o1.expirationDate, o2.expirationDate)
    }
}
