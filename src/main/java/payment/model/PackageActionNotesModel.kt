/*
 * Holds package action notes with every field non-null and without defaults, so callers must
 * supply all five values when constructing it.
 */
package payment.model

data class PackageActionNotesModel(
        val icon : String,
        val background : String,
        val text : String,
        val actionText : ActionTextModel,
        val redirection : RedirectionModel
) {
        /**
         * Gives the same text as Kotlin's generated data-class toString.
         */
        override fun toString(): String {
                return "PackageActionNotesModel(icon=$icon, background=$background, text=$text, actionText=$actionText, redirection=$redirection)"
        }
}
