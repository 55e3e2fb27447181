/*
 * Declares string key-value storage scoped by a user id and an app id: put, get and remove each
 * act on one non-null key, while clear acts on a whole scope.
 */
package com.alibaba.griver.api.common.storage;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface GriverKVStorageProxy extends Proxiable {

    void putString(String userId, String appId, @NonNull String key, String value);

    String getString(String userId, String appId, @NonNull String key);

    void remove(String userId, String appId, @NonNull String key);

    void clear(String userId, String appId);
}
