/*
 * Names the lifecycle moments whose string values are the keys of
 * ManifestPreloadConfig.fireMomentConfig.
 */
package com.iap.android.container.resource.manifest.model

enum class BuildInFireMoment(var value: String) {

    AppInBackground("appInBackground"),

    AppInActive("appInActive")
}
