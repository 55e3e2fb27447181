/*
 * Holds whether JavaScript is enabled. The default turns it on, and toString reports the flag.
 */
package config

class JavascriptConfig(
    val isJavaScriptEnabled: Boolean
) {

    override fun toString(): String {
        return "JavascriptConfig(isJavascriptEnabled=$isJavaScriptEnabled)"
    }

    companion object {
        fun createDefault(): JavascriptConfig {
            return JavascriptConfig(
                true
            )
        }
    }
}
