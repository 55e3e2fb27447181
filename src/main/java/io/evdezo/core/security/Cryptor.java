/*
 * Contract for a string cipher that generates and exposes its secret key; encrypt and decrypt may
 * throw any exception.
 */
package io.evdezo.core.security;

import java.security.Key;

public interface Cryptor {
     void generateSecretKey();
     Key getSecretKey();
     String encrypt(String clearText) throws Exception;
     String decrypt(String cipherText) throws Exception;
}
