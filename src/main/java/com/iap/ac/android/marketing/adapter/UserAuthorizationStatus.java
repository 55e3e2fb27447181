/*
 * Authorization states; UNKNOWN covers a missing adapter, a null answer and a timeout.
 */
package com.iap.ac.android.marketing.adapter;

public enum UserAuthorizationStatus {
    UNKNOWN, AUTHORIZED, NOT_AUTHORIZED
}
