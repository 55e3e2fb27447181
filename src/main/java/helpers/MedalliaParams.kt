package helpers

/** Names and values of the custom parameters that the app sets on the feedback SDK. */
object MedalliaParams {
    const val loginKey = "login_type"
    const val loginValue = "auto_login"
    const val statusKey = "login_status"
    const val statusValue = "logged_in"
    const val statusLoginValue = "logged_in"
}
