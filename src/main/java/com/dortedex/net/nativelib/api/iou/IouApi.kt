/*
 * Declares four getters, each of which returns one URL string.
 */
package com.dortedex.net.nativelib.api.iou

interface IouApi {
    fun getIouHistoryUrl2(): String
    fun getIouTncUrl2(): String
    fun getIouDenomUrl2(): String
    fun getIouPaymentCheckUrl2(): String
}
