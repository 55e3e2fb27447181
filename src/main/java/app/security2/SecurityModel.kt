/*
 * Holds one security entry with name, key, Int icon and position, description and an isShow flag;
 * toString prints all six.
 */
package app.security2

data class SecurityModel (
    val name: String,
    val key: String,
    val icon: Int,
    val position: Int,
    val description: String,
    val isShow:Boolean
){
    override fun toString(): String {
        return "SecurityModels(name=$name, key=$key, icon=$icon, position=$position, description=$description, isShow=$isShow)"
    }
}
