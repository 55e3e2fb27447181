package crypto.jose;

import com.nimbusds.jose.util.IntegerOverflowException;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.util.Base64URL;

import app.crypto.util.ByteArrayUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class JweHeaderBytes {

    /** Encodes the checked bit length of the given bytes as an 8-byte big-endian long. */
    public static byte[] toAadLengthBytes(byte[] aad) throws IntegerOverflowException {
        // This is the bit length, not the byte length. A 16-byte AAD gives 128, encoded as 00 00
        // 00 00 00 00 00 80.
        int bits = ByteArrayUtils.bitLengthChecked(aad);
        return ByteBuffer.allocate(8).putLong(bits).array();
    }

    /** Gets the JWE header as ASCII bytes (base64url encoded). */
    public static byte[] headerAsciiBytes(JWEHeader header) {
        // The stored base64url form is used when present. Only a header without one is re-encoded
        // from toString().
        Base64URL encoded = header.getParsedBase64URL();
        if (encoded == null) {
            encoded = Base64URL.encode(header.toString());
        }
        return base64UrlToAscii(encoded);
    }

    private static byte[] base64UrlToAscii(Base64URL b64) {
        return b64.toString().getBytes(Charset.forName("ASCII"));
    }
}
