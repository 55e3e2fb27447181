/*
 * One e-wallet entry: name, code and icon, then, kept apart for plain and recurring use, its
 * balance, status, link state and link and unlink endpoints, plus soaCode and whether the
 * recurring tab shows it.
 */
package com.dortedex.net.features.talnovik.models

data class TalnovikListModel(
    val name: String,
    val code: String,
    val balance: Int,
    val balanceRecurring: Int,
    val icon: String,
    val status: String,
    val statusRecurring: String,
    val endpointLink: String,
    val endpointLinkRecurring: String,
    val endpointUnlink: String,
    val endpointUnlinkRecurring: String,
    val isLinked: Boolean,
    val isLinkedRecurring: Boolean,
    val soaCode: String,
    val isShowOnRecurringTab: Boolean
)
