package models

/** The remote-config value "aws_key": the three certificate-pin keys the app stores. */
data class AwsKeyConfig(
    val key_one: String? = null,
    val key_two: String? = null,
    val key_three: String? = null
)
