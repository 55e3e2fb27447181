package callbacks

/** A module's push callback registered with the SDK core. */
interface PushCallback
