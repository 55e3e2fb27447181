/*
 * Holds a widget's background colour; the class is open for subclasses.
 */
package cards.style

open class WidgetStyle(val backgroundColor: String) {
    override fun toString(): String = "WidgetStyle(backgroundColor='$backgroundColor')"
}
