package com.dortedex.net.nativelib.api.miniProgram

/** The native-lib endpoints of this feature; its callers read none yet. */
interface MiniProgramApi
