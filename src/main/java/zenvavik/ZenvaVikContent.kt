package zenvavik

/** Body of the game-token user check: the product and the account fields the user filled in. */
data class ZenvaVikContent(
    val familyCode: String,
    val productCode: String,
    val textFields: List<ZenvaVikField>
)

data class ZenvaVikField(val key: String, val value: String)
