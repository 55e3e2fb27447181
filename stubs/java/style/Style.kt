// Stand-in for the marketing SDK in-app module's base widget style (not served): the style every in-app
// component carries; the concrete styles of the widget builders extend it.
package style

open class Style
