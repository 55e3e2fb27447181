/*
 * Nullable title and step list for a product's how-to-use section.
 */
package app.lordenix

data class HowToUseResponse(
    val title: String? = null,
    val steps: List<StepResponse>? = null
)
