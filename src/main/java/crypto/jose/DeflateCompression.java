package crypto.jose;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.CompressionAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.util.DeflateUtils;

/**
 * Decompresses plain text according to the compression algorithm named in the header.
 */
public class DeflateCompression {
    /**
     * A null algorithm means the input is not compressed, and the same array is returned. Only
     * CompressionAlgorithm.DEF is inflated, and any other value is rejected.
     */
    public static byte[] decompress(JWEHeader jweHeader, byte[] cipherText) throws JOSEException {
        CompressionAlgorithm alg = jweHeader.getCompressionAlgorithm();
        if (alg == null) {
            return cipherText;
        } else if (alg.equals(CompressionAlgorithm.DEF)) {
            try {
                return DeflateUtils.decompress(cipherText);
            } catch (Exception e) {
                throw new JOSEException("Couldn't decompress plain text: " + e.getMessage(), e);
            }
        } else {
            throw new JOSEException("Unsupported compression algorithm: " + alg);
        }
    }
}
