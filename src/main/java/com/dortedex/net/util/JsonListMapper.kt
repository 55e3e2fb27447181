package com.dortedex.net.util

/** Reads a stored single-row list (such as the saved profile) as its one row; an empty list gives null. */
class JsonListMapper<T> {
    fun map(list: List<T>): T? = list.firstOrNull()
}
