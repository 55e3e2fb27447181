package config

/** The "sureprize_config" remote-config entry: the reminder banner's wording cards and colour. */
data class SureprizeConfig(
    val descriptionCard: List<DescriptionCard>? = null,
    val backgroundColor: String? = null
) {
    data class DescriptionCard(val key: String? = null, val description: String? = null, val buttonText: String? = null)
}
