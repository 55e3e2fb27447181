/*
 * Turns a pair of a lock type and a number into the lock type's key and drops the number. One
 * instance is shared.
 */
package com.dortedex.net.ui.homePage.home

import com.dortedex.net.features.lockUnlock.utils.LockTypeEnum

internal class LockTypeKeyMapper : (Pair<LockTypeEnum, Int>) -> CharSequence {
    override fun invoke(pair: Pair<LockTypeEnum, Int>): CharSequence {
        return pair.first.key
    }

    companion object {
        val instance = LockTypeKeyMapper()
    }
}
