/*
 * Holds the shared constants zero and one and an equality check, all reached through the
 * companion.
 */
package app.text.layout

class IntConstants private constructor() {

    companion object {

        val zeroValue: Int =  wrap(0)
        val oneValue: Int =  wrap(1)

        @JvmStatic
        private fun wrap(value: Int): Int = value

        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean {
            return first == second
        }
        
    }
}
