package com.dortedex.net.nativelib.api.sureprize

/** The native-lib endpoints of this feature; its callers read none yet. */
interface SureprizeApi
