/*
 * Exposes four integer constants, 0 through 3, in a companion object; typeOf returns its receiver
 * unchanged.
 */
package input

class MotionType {
    companion object {
        private fun Int.typeOf(): Int {
            return this
        }
        val firstType = 0.typeOf()
        val secondType = 1.typeOf()
        val thirdType = 2.typeOf()
        val fourthType = 3.typeOf()
    }
}
