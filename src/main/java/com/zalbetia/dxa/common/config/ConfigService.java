/*
 * Defines the configuration contract: an initial load from a DXAConfig into an SdkConfig, a Flow
 * and a snapshot of the current config, a refresh that returns a Job, and setters for
 * user-adjustable values such as image quality, query capture, masking colour and consent.
 */
package com.zalbetia.dxa.common.config;

import com.zalbetia.dxa.common.enums.CustomerConsentType;
import com.zalbetia.dxa.common.internal.models.DXAConfig;
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel;
import com.zalbetia.dxa.common.internal.models.SdkConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface ConfigService {

    /**
     * The Continuation parameter makes this the Kotlin suspending form, so the Object result is
     * either the SdkConfig or the coroutine suspension marker.
     */
    public abstract Object initialize(@NotNull DXAConfig configuration, @NotNull Continuation<? super SdkConfig> continuation);

    @NotNull
    public abstract Flow<SdkConfig> getConfigFlow();

    @NotNull
    public abstract SdkConfig getCurrentConfig();

    /**
     * The refresh runs as a coroutine Job, so callers can cancel or join it.
     */
    @NotNull
    public abstract Job refreshConfig();

    public abstract boolean isBridgeCommunicationEnabled();

    public abstract boolean getUsingCacheOrDefault();

    public abstract void setImageQuality(@NotNull ImageQualityLevel imageQuality);

    public abstract void setCaptureQueryParams(boolean enabled);

    public abstract void setMaskingColor(@NotNull String hexColor);

    public abstract void setUserConsents(@NotNull CustomerConsentType userConsents);
}
