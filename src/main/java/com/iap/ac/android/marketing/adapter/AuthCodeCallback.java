/*
 * Receives an auth code, which in this document may be null or empty.
 */
package com.iap.ac.android.marketing.adapter;

public interface AuthCodeCallback {
    void result(String authCode);
}
