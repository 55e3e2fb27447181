// Stand-in for com.moengage.core.internal.model.cryptography.CryptographyAlgorithm (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.model.cryptography;

public enum CryptographyAlgorithm {
    
}
