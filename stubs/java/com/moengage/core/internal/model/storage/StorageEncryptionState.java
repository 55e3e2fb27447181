// Stand-in for com.moengage.core.internal.model.storage.StorageEncryptionState (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.model.storage;

public enum StorageEncryptionState {
    NON_ENCRYPTED
}
