package stampapi

/** The native-lib endpoints of this feature; its callers read none yet. */
interface StampApi
