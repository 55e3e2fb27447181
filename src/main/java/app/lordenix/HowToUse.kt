package app.lordenix

/**
 * Non-null counterpart of HowToUseResponse; steps may still be empty.
 */
data class HowToUse(
    val title: String,
    val steps: List<Step>  // Make steps non-nullable
)
