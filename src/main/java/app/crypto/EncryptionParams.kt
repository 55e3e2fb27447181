/*
 * Bundles an algorithm, a cryptography type, key bytes and text into private properties, none of
 * which the class exposes.
 */
package app.crypto

import com.moengage.core.internal.model.cryptography.CryptographyAlgorithm
import com.moengage.core.internal.model.cryptography.CryptographyType

class EncryptionParams(
    private val algorithm: CryptographyAlgorithm,
    private val cryptographyType: CryptographyType,
    private val key: ByteArray,
    private val text: String
)
