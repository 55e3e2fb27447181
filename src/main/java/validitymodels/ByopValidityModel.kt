package validitymodels

/** One validity period the package can be built for. */
data class ByopValidityModel(
    val validity: String
)
