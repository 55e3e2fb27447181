/*
 * Decrypts AES-GCM content: the key is rewrapped as an AES spec, a cipher is created with a
 * 128-bit tag length, the associated data is fed in, and the tag is appended to the ciphertext for
 * doFinal, which checks the tag and returns the plain text. If the JCE classes cannot be loaded,
 * CryptoUtils.aesGcmDecryptFallback gets the same inputs.
 */
package crypto.jose;

import com.nimbusds.jose.JOSEException;

import app.crypto.util.ByteArrayUtils;
import josecrypto.CryptoUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/GCM/NoPadding decryption, with a fallback when the JCE cipher classes are unavailable.
 */
public class AesGcmCipher {
    public static byte[] decryptAesGcm(SecretKey key, byte[] iv, byte[] cipherText, byte[] authenticatedData, byte[] authenticationTag, Provider provider) throws JOSEException {
        // A null key yields a null spec, passed on unchanged to init or the fallback.
        SecretKeySpec keySpec = (key == null) ? null : new SecretKeySpec(key.getEncoded(), "AES");

        Cipher cipher;
        try {
            if (provider != null) {
                cipher = Cipher.getInstance("AES/GCM/NoPadding", provider);
            } else {
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
            }
            // The 128-bit tag length means doFinal treats the last 16 bytes of its input as the
            // tag.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, spec);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new JOSEException("Couldn't create AES/GCM/NoPadding cipher: " + e.getMessage(), e);
        } catch (NoClassDefFoundError e) {
            return CryptoUtils.aesGcmDecryptFallback(keySpec, iv, cipherText, authenticatedData, authenticationTag);
        }

        // Must come before doFinal, since GCM authenticates the associated data with the
        // ciphertext.
        cipher.updateAAD(authenticatedData);
        try {
            byte[] cipherTextAndAuthTag = ByteArrayUtils.concatenate(cipherText, authenticationTag);
            return cipher.doFinal(cipherTextAndAuthTag);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new JOSEException("AES/GCM/NoPadding decryption failed: " + e.getMessage(), e);
        }
    }
}
