package com.dortedex.net.nativelib.api.trxHistory

/** The native-lib endpoints of this feature; its callers read none yet. */
interface TrxHistoryApi
