// Stand-ins for the card widget styles of the marketing SDK's cards module (not served): text, image and
// button styles beside the bundled WidgetStyle, as the template parser builds them.
package cards.style

class TextWidgetStyle(backgroundColor: String, val fontSize: Int) : WidgetStyle(backgroundColor)

class ImageWidgetStyle(backgroundColor: String) : WidgetStyle(backgroundColor)

class ButtonWidgetStyle(backgroundColor: String, val fontSize: Int) : WidgetStyle(backgroundColor)
