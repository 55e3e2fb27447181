/*
 * A name-value pair; EntityMapper encrypts value on write and decrypts it on read.
 */
package app.core.model

data class StoredAttribute(val name: String, val value: String)
