/*
 * Holds a container's background colour text, which toString prints quoted.
 */
package cards.style

class ContainerStyle(val backgroundColor: String) {
    override fun toString(): String = "ContainerStyle(backgroundColor='$backgroundColor')"
}
