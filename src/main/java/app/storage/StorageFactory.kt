/*
 * Creates MapStorage-backed KeyValueStorage, empty or filled by a builder lambda.
 */
@file:JvmName("StorageFactory")

package app.storage

import app.storage2.MapStorage

fun createDefault(): KeyValueStorage =
    MapStorage()

fun build(builder: KeyValueStorage.() -> Unit): KeyValueStorage =
    MapStorage().apply { builder() }
