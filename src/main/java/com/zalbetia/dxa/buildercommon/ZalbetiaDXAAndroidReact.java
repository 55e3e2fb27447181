/*
 * Extends the cross-platform contract with calls that take Android views and activities: toggling
 * auto-masking by configuration list, masking or unmasking given views, and starting or stopping
 * named screens.
 */
package com.zalbetia.dxa.buildercommon;

import android.app.Activity;
import android.view.View;

import com.zalbetia.dxa.common.enums.DXAConfigurationMask;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ZalbetiaDXAAndroidReact extends ZalbetiaDXAAllPlatforms {
    void enableAutoMasking(@NotNull List<? extends DXAConfigurationMask> configuration);

    void disableAutoMasking(@NotNull List<? extends DXAConfigurationMask> configuration);

    void mask(@NotNull Activity activity, @NotNull List<? extends View> viewsToMask);

    void unmask(@NotNull Activity activity, @NotNull List<? extends View> viewsToUnMask);

    /**
     * Screen tracking is split into explicit start and stop calls, so callers drive the screen
     * boundaries themselves.
     */
    void startNewScreen(@NotNull String screenName);

    void stopScreen();
}
