package com.dortedex.net.nativelib.api.gemini

/** The native-lib endpoints of this feature; its callers read none yet. */
interface GeminiApi
