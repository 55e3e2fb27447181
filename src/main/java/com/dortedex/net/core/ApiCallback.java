package com.dortedex.net.core;

/**
 * Result of a use case call as a view model receives it: the parsed data, or a message with the
 * HTTP status (999 when the request failed before any response).
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onError(String message, int errorCode);

    default void onError(network.ApiError error) {
        if (error != null) onError(error.getMessage(), error.getCode());
    }
}
