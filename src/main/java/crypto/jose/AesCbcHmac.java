/*
 * Decrypts content protected with AES in CBC mode plus an HMAC tag. decryptAndVerify first
 * recomputes the HMAC over the associated data, IV, ciphertext and the bit length of the
 * associated data, compares it with the supplied tag in constant time, and only then decrypts
 * through aesCbcDecrypt and createAesCbcCipher. JCE failures are rethrown as JOSEException.
 */
package crypto.jose;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.util.Base64URL;

import java.nio.ByteBuffer;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.nimbusds.jose.crypto.impl.CompositeKey;
import com.nimbusds.jose.crypto.impl.HMAC;
import com.nimbusds.jose.crypto.impl.LegacyConcatKDF;
import com.nimbusds.jose.crypto.utils.ConstantTimeUtils;

/**
 * AES/CBC/PKCS5Padding decryption with HMAC authentication.
 */
public class AesCbcHmac {

    /**
     * A null provider selects the platform's default JCE provider; the key's encoded bytes are
     * rewrapped as an AES key spec.
     */
    private static Cipher createAesCbcCipher(SecretKey key, boolean encrypt, byte[] iv, Provider provider) throws JOSEException {
        try {
            Cipher cipher;
            if (provider == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", provider);
            }
            SecretKeySpec keySpec = new SecretKeySpec(key.getEncoded(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            if (encrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            }
            return cipher;
        } catch (Exception e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    private static byte[] aesCbcDecrypt(SecretKey key, byte[] iv, byte[] cipherText, Provider provider) throws JOSEException {
        Cipher cipher = createAesCbcCipher(key, false, iv, provider);
        try {
            // doFinal also strips PKCS5 padding, so a last block that does not decrypt to valid
            // padding fails here as a JOSEException.
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    public static byte[] decryptAndVerify(SecretKey cek, byte[] iv, byte[] cipherText, byte[] aad, byte[] authTag, Provider jceProvider, Provider macProvider) throws JOSEException {
        // For a 32-byte content key, CompositeKey gives the first 16 bytes to HMAC and the last 16
        // to AES, and the tag is cut to 16 bytes.
        CompositeKey keys = new CompositeKey(cek);
        byte[] aadLength = JweHeaderBytes.toAadLengthBytes(aad);
        // Example: 50 bytes of associated data, a 16-byte IV and 32 bytes of ciphertext give 50 +
        // 16 + 32 + 8 = 106 bytes; the last 8 hold 400 bits as a big-endian long.
        ByteBuffer buffer = ByteBuffer.allocate(aad.length + iv.length + cipherText.length + aadLength.length)
                .put(aad)
                .put(iv)
                .put(cipherText)
                .put(aadLength);
        byte[] macInput = buffer.array();
        byte[] macValue = HMAC.compute(keys.getMACKey(), macInput, macProvider);
        macValue = Arrays.copyOf(macValue, keys.getTruncatedMACByteLength());
        // Checked before decryption so altered input is rejected without running the cipher; a tag
        // of a different length also fails.
        if (!ConstantTimeUtils.areEqual(macValue, authTag)) {
            throw new JOSEException("MAC check failed");
        }
        return aesCbcDecrypt(keys.getAESKey(), iv, cipherText, jceProvider);
    }

    public static byte[] decryptWithDerivedKey(JWEHeader header, SecretKey key, Base64URL encryptedKey, Base64URL iv,
            Base64URL cipherText, Base64URL authTag, Provider jceProvider, Provider macProvider) throws JOSEException {
        // A string epu or epv value is base64url-decoded into party info; any other value, or
        // none, gives null.
        byte[] partyUInfo = header.getCustomParam("epu") instanceof String ? new Base64URL((String) header.getCustomParam("epu")).decode() : null;
        byte[] partyVInfo = header.getCustomParam("epv") instanceof String ? new Base64URL((String) header.getCustomParam("epv")).decode() : null;
        LegacyConcatKDF.generateCEK(key, header.getEncryptionMethod(), partyUInfo, partyVInfo);
        StringBuilder builder = new StringBuilder();
        Base64URL encodedHeader = header.getParsedBase64URL();
        builder.append((encodedHeader == null ? Base64URL.encode(header.toString()) : encodedHeader).toString()).append(".");
        // This path always ends with a NullPointerException.
        throw null;
    }
}
