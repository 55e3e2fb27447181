package config

object Defaults {
    val EMPTY_LIST: List<String> = defaultEmptyList

    // A new set each time, so one config's whitelist never changes another's.
    val defaultSet: MutableSet<String> get() = defaultEmptyStringSet.toMutableSet()
}
