// Stand-in for the marketing SDK in-app module's view creation meta (not served): the device size and the
// status bar height an in-app view is laid out against.
package model

import utils.Size

class ViewCreationMeta(val deviceDimensions: Size, val statusBarHeight: Int) {
    val screenSize: Size get() = deviceDimensions
    val size: Size get() = deviceDimensions
}
