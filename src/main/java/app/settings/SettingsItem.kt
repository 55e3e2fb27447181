/*
 * One settings entry; every field is nullable and defaults to null.
 */
package app.settings

data class SettingsItem(
    val key: String? = null,
    val title: String?=null,
    val description: String?=null,
    val icon: Int?=null,
    val url: String?=null,
    val isShow: Boolean?=null,
    val position:Int?=null
)
