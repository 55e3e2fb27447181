/*
 * Declares the cross-platform contract of the public SDK surface: consent, retention, image
 * quality and masking colour settings, logs, errors, goals, custom dimensions, session queries, a
 * network interceptor, and per-screen recording opt-outs. It holds no state or logic;
 * implementations decide how calls are ordered and stored.
 */
package com.zalbetia.dxa.buildercommon;

import okhttp3.Interceptor;

import com.zalbetia.dxa.common.enums.CustomerConsentType;
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ZalbetiaDXAAllPlatforms {
    void setConsent(@NotNull CustomerConsentType consent);

    void setRetention(boolean shouldRetain);

    void setImageQuality(@NotNull ImageQualityLevel imageQualityLevel);

    void setMaskingColor(@NotNull String hexColor);

    void saveLog(@NotNull String message);

    void sendError(@NotNull String errorMessage);

    void sendHttpError(int statusCode);

    void sendGoal(@NotNull String goalKey);

    /**
     * Overload for goals that carry a numeric value; the one-argument form sends only the key.
     */
    void sendGoal(@NotNull String goalKey, double goalValue);

    void sendDataOverWifiOnly(boolean isWifiOnly);

    /**
     * The session URL is delivered through the callback rather than returned, unlike getSessionId,
     * which returns its string directly.
     */
    void getSessionUrl(@NotNull Function1<? super String, Unit> callback);

    /**
     * One overload per value type (String, double, boolean, int); Java picks the overload from the
     * static type of the argument.
     */
    void sendCustomDimension(@NotNull String dimName, @NotNull String dimValue);

    void sendCustomDimension(@NotNull String dimName, double dimValue);

    void sendCustomDimension(@NotNull String dimName, boolean dimValue);

    void sendCustomDimension(@NotNull String dimName, int dimValue);

    @NotNull
    String getSessionId();

    @NotNull
    String getWebViewParams();

    Interceptor getNetworkInterceptor();

    void captureURLParameters(boolean enabled);

    void disableRecordingOnThisScreen();

    void disableRecordingOnThisScreen(@NotNull String screenName);

    void disableAnalyticsAndRecordingOnThisScreen();

    void disableAnalyticsAndRecordingOnThisScreen(@NotNull String screenName);
}
