/*
 * One numbered how-to-use step, with the number kept as text.
 */
package app.lordenix

data class Step(
    val number: String,
    val text: String
)
