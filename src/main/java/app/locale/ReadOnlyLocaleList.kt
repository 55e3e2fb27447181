/*
 * Presents a list of LocaleItem as a read-only Collection and hands size, lookups, iteration,
 * hashing and equality to the wrapped list. Companion accessors return the provider's current list
 * and one shared empty instance.
 */
package app.locale

class ReadOnlyLocaleList(val locales: List<LocaleItem>) : Collection<LocaleItem> {
    /**
     * The size is captured once at construction. Later changes to a mutable backing list are not
     * reflected in it.
     */
    private val count = locales.size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyLocaleList) return false
        // The lists are compared element by element, and LocaleItem equality goes by tag. Two
        // lists holding the same tags in the same order are therefore equal.
        if (locales != other.locales) return false
        return true
    }

    override val size: Int
        get() = count

    override fun containsAll(elements: Collection<LocaleItem>): Boolean {
        return locales.containsAll(elements)
    }

    override fun contains(element: LocaleItem): Boolean {
        return containsLocale(element)
    }

    operator fun get(index: Int): LocaleItem {
        return locales[index]
    }

    fun containsLocale(locale: LocaleItem): Boolean {
        return locales.contains(locale)
    }

    override fun hashCode(): Int {
        return locales.hashCode()
    }

    override fun iterator(): Iterator<LocaleItem> = locales.iterator()

    override fun isEmpty(): Boolean {
        return locales.isEmpty()
    }

    override fun toString(): String {
        return "LocaleList(localeList=$locales)"
    }

    companion object {
        val current: ReadOnlyLocaleList
            get() = LocaleProviderHolder.provider.locales

        /**
         * The same empty instance is returned on every access to empty.
         */
        private val EMPTY = ReadOnlyLocaleList(emptyList())
        val empty: ReadOnlyLocaleList
            get() {
                return EMPTY
            }
    }
}
