/*
 * The chat server's token answer is read from JSON by Gson. The SerializedName annotations map
 * each snake_case key to its field. The class has getters only, so a key missing from the answer
 * leaves that field null or 0.
 */
package com.fentaria.dolphin.dolphinlib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's OAuth token answer.
 */
public class DolphinAccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
