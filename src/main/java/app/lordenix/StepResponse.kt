/*
 * JSON step shape where number and text may be absent.
 */
package app.lordenix

data class StepResponse(
    val number: String? = null,
    val text: String? = null
)
