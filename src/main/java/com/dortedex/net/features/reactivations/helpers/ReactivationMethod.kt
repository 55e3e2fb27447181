/*
 * An enum of exactly two reactivation methods; its constants carry no data.
 */
package com.dortedex.net.features.reactivations.helpers

enum class ReactivationMethod { ONLINE_REACTIVATION, OFFLINE_XLSMART }
