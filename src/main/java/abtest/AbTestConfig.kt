package abtest

/** The "ab_testing_config_list" remote-config entry: which A/B-tested flows are switched on. */
data class AbTestConfig(val confirmationApiConfig: Boolean? = null)
