package com.moengage.core.internal.model.initialisation

/**
 * Defines the source of the model.
 */
internal enum class InitialisationConfigSource {
    /**
     * A config model comes either from source code or from a file, nothing else.
     */
    SOURCE_CODE, FILE
}
