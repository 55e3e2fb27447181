/*
 * Supplies, per invoke call, a brand-new MutableLiveData carrying SyncClaimBonusResponse. No value
 * is held until someone sets one.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.SyncClaimBonusResponse
import kotlin.jvm.functions.Function0

internal object ResponseClaimMccmFactory : Function0<MutableLiveData<SyncClaimBonusResponse>> {
    override fun invoke() = MutableLiveData<SyncClaimBonusResponse>()
}
