package com.dortedex.net.nativelib.api.bonus

/** The native-lib endpoints of this feature; its callers read none yet. */
interface BonusesApi
