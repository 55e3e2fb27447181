package menus

/** One quick-menu entry of the remote config, as Gson reads it (snake-case key). */
data class QuickMenuEntry(
    val name: String? = null,
    val key_menu: String? = null,
    val position: Int? = null,
    val versionCode: Int? = null,
    val maintenance: Boolean? = null,
    val deeplink: String? = null
)
