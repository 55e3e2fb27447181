/*
 * Declares an empty final class with no fields or methods.
 */
package com.iap.ac.android.marketing.foundation.utils;

public final class FoundationUtilsHolder {

}
