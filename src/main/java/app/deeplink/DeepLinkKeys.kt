package app.deeplink

// Parameter names the parser reads, in priority order for each field.
object DeepLinkKeys {
    fun primaryKeys() = listOf("deep_link", "deeplink")

    fun secondaryKeys() = listOf("campaign_id")

    fun tertiaryKeys() = listOf("gcm_id")

    fun quaternaryKeys() = listOf("push_subscription")

    fun fifthKeys() = listOf("campaign_name")

    fun sixthKeys() = listOf("task_id")
}
