/*
 * Holds one mutable set of string keys, shared by all callers.
 */
package app.prefs

val keys: MutableSet<String> = mutableSetOf()
