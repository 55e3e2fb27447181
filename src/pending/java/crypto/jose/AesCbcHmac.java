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

import josecrypto.AesCbcKeys;
import josecrypto.CryptoUtils;
import josecrypto.HmacUtils;
import josecrypto.KeyDerivation;

/**
 * AES/CBC/PKCS5Padding decryption with HMAC authentication.
 */
public class AesCbcHmac {

    /**
     * Uses the default provider when provider is null. Any setup failure, such as a bad key or IV,
     * surfaces as JOSEException.
     */
    private static Cipher createAesCbcCipher(SecretKey key, boolean encrypt, byte[] iv, Provider provider) throws JOSEException {
        try {
            Cipher cipher;
            if (provider == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", provider);
            }
            // Rewraps the key's encoded bytes as an AES key, so the incoming key's algorithm name
            // does not matter.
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
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    /**
     * The tag is checked before any decryption, so a ciphertext that fails the MAC never reaches
     * the cipher or its padding check.
     */
    public static byte[] decryptAndVerify(SecretKey cek, byte[] iv, byte[] cipherText, byte[] aad, byte[] authTag, Provider jceProvider, Provider macProvider) throws JOSEException {
        AesCbcKeys keys = new AesCbcKeys(cek);
        byte[] aadLength = JweHeaderBytes.toAadLengthBytes(aad);
        // The MAC input order is AAD, IV, ciphertext, then the 8-byte AAD bit length. Any other
        // order gives a different MAC and every check fails.
        ByteBuffer buffer = ByteBuffer.allocate(aad.length + iv.length + cipherText.length + aadLength.length)
                .put(aad)
                .put(iv)
                .put(cipherText)
                .put(aadLength);
        byte[] macInput = buffer.array();
        byte[] macValue = HmacUtils.hmac(keys.macKey, macInput, macProvider);
        // Keeps only the first tagLength bytes. With a 32-byte HMAC and tagLength 16, the first 16
        // bytes are compared.
        macValue = Arrays.copyOf(macValue, keys.tagLength);
        // A constant-time comparison keeps timing from showing how many leading tag bytes matched.
        if (!CryptoUtils.constantTimeEquals(macValue, authTag)) {
            throw new JOSEException("MAC check failed");
        }
        // Decrypts with the encryption key, not the MAC key used above.
        return aesCbcDecrypt(keys.encKey, iv, cipherText, jceProvider);
    }

    public static byte[] decryptWithDerivedKey(JWEHeader header, SecretKey key, Base64URL encryptedKey, Base64URL iv,
            Base64URL cipherText, Base64URL authTag, Provider jceProvider, Provider macProvider) throws JOSEException {
        // epu and epv are decoded only when they are strings. Any other value, or no entry at all,
        // becomes null.
        byte[] partyUInfo = header.i.get("epu") instanceof String ? new Base64URL((String) header.i.get("epu")).l() : null;
        byte[] partyVInfo = header.i.get("epv") instanceof String ? new Base64URL((String) header.i.get("epv")).l() : null;
        KeyDerivation.derive(key, header.C, partyUInfo, partyVInfo);
        StringBuilder builder = new StringBuilder();
        Base64URL encodedHeader = header.j;
        builder.append((encodedHeader == null ? Base64URL.o(header.toString()) : encodedHeader).toString()).append(".");
        // This path always ends with a NullPointerException.
        throw null;
    }
}
