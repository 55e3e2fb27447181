package callbacks

/** A module's in-app callback registered with the SDK core. */
interface InAppCallback
