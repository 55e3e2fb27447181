/*
 * Activity-result callback that ignores every result it receives.
 */
package com.dortedex.net.features.lordenix.fragments

import androidx.activity.result.ActivityResult

private object OpenSuccessClaimPageCallback : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {}
}
