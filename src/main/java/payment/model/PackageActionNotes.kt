package payment.model

import com.dortedex.net.payment.models.ActionText
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle null as well as the empty-string or null
 * defaults.
 */
data class PackageActionNotes(

        // URL link image to load
        val icon: String? = "",

        // Base hex color code
        val background: String? = "",

        // Content text for body
        val text: String? = "",

        // Action text for redirect button.
        @SerializedName("action_text") val actionText: ActionText? = null,

        // Data for handle redirection
        val redirection: Redirection? = null
) {
        override fun toString(): String {
                return "PackageActionNotes(icon=$icon, background=$background, text=$text, actionText=$actionText, redirection=$redirection)"
        }
}
