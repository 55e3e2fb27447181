// Stand-in for the JOSE library's legacy AES/GCM fallback (used where the JCE GCM cipher classes are missing), which the
// served nimbus-jose-jwt no longer ships: there is no second GCM implementation here, so the fallback refuses.
package josecrypto;

import com.nimbusds.jose.JOSEException;

import javax.crypto.SecretKey;

public class CryptoUtils {
    public static byte[] aesGcmDecryptFallback(SecretKey key, byte[] iv, byte[] cipherText, byte[] authenticatedData, byte[] authenticationTag) throws JOSEException {
        throw new JOSEException("AES/GCM/NoPadding is not available");
    }
}
