package com.moengage.core.internal.notifier.state

internal enum class UserState {
    /**
     * Invoked when the SDK starts the logout process.
     */
    LOGOUT_STARTED,

    /**
     * Invoked when the SDK completes the logout process.
     */
    LOGOUT_COMPLETED,
    /**
     * Further user state changes follow, each notified as its own distinct state.
     */
    USER_DELETED,
    USER_REGISTERED,
    USER_UN_REGISTERED,
    SESSION_CHANGED,
    USER_IDENTITY_SET,
    USER_IDENTITY_UPDATED,
    USER_UNIQUE_ID_SET
}
