package homeapi

/** The native-lib endpoints of this feature; its callers read none yet. */
interface HomeApi
