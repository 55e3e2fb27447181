/*
 * Encrypts and decrypts strings with AES-256 in GCM mode, under a key held only in this object.
 * encrypt and decrypt both fetch the key through getSecretKey, which creates one on first use.
 * Calling generateSecretKey replaces the key, and earlier ciphertexts then no longer decrypt.
 */
package io.evdezo.crypto;

import android.util.Base64;

import io.evdezo.core.security.Cryptor;

import java.nio.ByteBuffer;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/** AES/GCM with a key made in memory; a ciphertext is Base64 of the 12-byte IV followed by the sealed bytes. */
public class AesGcmCryptor implements Cryptor {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private Key secretKey;

    @Override
    public void generateSecretKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            secretKey = generator.generateKey();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Key getSecretKey() {
        if (secretKey == null) {
            generateSecretKey();
        }
        return secretKey;
    }

    @Override
    public String encrypt(String clearText) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh IV is drawn on each call, so the same text encrypts differently each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(clearText.getBytes("UTF-8"));
        // For "abc", the 3 sealed bytes plus the 16-byte tag make 19 bytes. The IV adds 12, and
        // the 31 bytes become 44 Base64 characters.
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String cipherText) throws Exception {
        byte[] all = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 12 bytes are the IV and the rest goes to doFinal. Altered bytes or a different
        // key fail the tag check and throw.
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
        return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), "UTF-8");
    }
}
