package crypto.jose;

import com.solretix.a.setPictureListener;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEHeader;

import josecrypto.CryptoUtils;

/**
 * Decompresses plain text according to the compression algorithm named in the header.
 */
public class DeflateCompression {
    /**
     * A null algorithm means the input is not compressed, and the same array is returned. Only
     * setPictureListener.f is inflated, and any other value is rejected.
     */
    public static byte[] decompress(JWEHeader jweHeader, byte[] cipherText) throws JOSEException {
        setPictureListener alg = jweHeader.E;
        if (alg == null) {
            return cipherText;
        } else if (alg.equals(setPictureListener.f)) {
            try {
                return CryptoUtils.inflate(cipherText);
            } catch (Exception e) {
                throw new JOSEException("Couldn't decompress plain text: " + e.getMessage(), e);
            }
        } else {
            throw new JOSEException("Unsupported compression algorithm: " + alg);
        }
    }
}
