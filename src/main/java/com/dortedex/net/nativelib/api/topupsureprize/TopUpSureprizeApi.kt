package com.dortedex.net.nativelib.api.topupsureprize

/** The native-lib endpoints of this feature; its callers read none yet. */
interface TopUpSureprizeApi
