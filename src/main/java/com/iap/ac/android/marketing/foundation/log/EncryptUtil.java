/*
 * Encrypts strings with AES in GCM mode and returns Base64 text. The string overload decodes the
 * Base64 key, draws a fresh 12-byte IV from a shared SecureRandom and delegates to the byte
 * overload. The byte overload places the IV after the ciphertext-plus-tag bytes, so a reader must
 * take the last 12 bytes as the IV.
 */
package com.iap.ac.android.marketing.foundation.log;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static final String TAG = "AESCrypt";
    private static final String CHARSET = "UTF-8";
    public static boolean DEBUG_LOG_ENABLED = false; // Enables error logging

    /**
     * The key must decode to a length AES accepts, or the cipher init throws. Only encoding
     * failures are wrapped as GeneralSecurityException, and all other exceptions propagate
     * unchanged.
     */
    public static String encrypt(String message, String dk) throws Exception {
        try {
            byte[] dkArray = Base64.decode(dk, Base64.DEFAULT);
            SecretKeySpec skeySpec = new SecretKeySpec(dkArray, "AES");
            byte[] iv = new byte[GCM_IV_LENGTH]; // GCM initialization vector
            RANDOM.nextBytes(iv);

            byte[] cryptedBytes = encrypt(skeySpec, iv, message.getBytes(CHARSET));
            String base64 = Base64.encodeToString(cryptedBytes, Base64.NO_WRAP);
            Log.d(TAG, "Base64.NO_WRAP " + base64);

            return base64;
        } catch (UnsupportedEncodingException e) {
            if (DEBUG_LOG_ENABLED) {
                Log.e(TAG, "UnsupportedEncodingException ", e);
            }
            throw new GeneralSecurityException(e);
        }
    }

    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final int GCM_IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();


    public static byte[] encrypt(SecretKeySpec skeySpec, byte[] ivArray, byte[] cleartext) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        // With GCMParameterSpec the 96 is the authentication tag length in bits, so doFinal
        // returns the cleartext length plus 12 tag bytes.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new GCMParameterSpec(96, ivArray));
        byte[] encrypted = cipher.doFinal(cleartext);

        // Example: a 5-byte message gives 17 encrypted bytes plus the 12-byte IV, for a 29-byte
        // result.
        byte[] result = new byte[encrypted.length + ivArray.length];
        // 将iv追加到密文数组的末尾，而不是头部
        System.arraycopy(ivArray, 0, result, encrypted.length, ivArray.length);
        // 将encrypted复制到result的开头
        System.arraycopy(encrypted, 0, result, 0, encrypted.length);

        return result;
    }
}
