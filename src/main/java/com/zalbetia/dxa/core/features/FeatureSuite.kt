/*
 * Groups the lifecycle and screen features into one value with data-class equality.
 */
package com.zalbetia.dxa.core.features

data class FeatureSuite(val featureLifecycle: FeatureLifecycle, val featureScreen: FeatureScreen)
