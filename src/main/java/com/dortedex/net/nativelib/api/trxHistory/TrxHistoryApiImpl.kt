/*
 * Implements TrxHistoryApi, which declares no members, so this class holds nothing.
 */
package com.dortedex.net.nativelib.api.trxHistory

class TrxHistoryApiImpl : TrxHistoryApi
