/*
 * Exposes keys, hosts and flags held in native-lib through external functions. Each getter and
 * property calls into native code on every access, and nothing is cached. The init block ignores
 * UnsatisfiedLinkError, so a missing library only shows up when one of these functions is first
 * called.
 */
package com.dortedex.net.helper

import com.dortedex.net.config.Signature

class AxisnetHelpers {
    init {
        try {
            System.loadLibrary("native-lib")
        } catch (e: UnsatisfiedLinkError) {
            // Ignore if library not found
        }
    }

    external fun getAppsFlayerKey(): String

    external fun getPos1(): String

    external fun getSecretKey(): String

    external fun getStringAxis(): String

    external fun getStringXl(): String

    external fun getStringHash(): String

    external fun getStringDecrypt(): String

    external fun getMsisdnSaltKey(): String

    external fun getOtpCode(): String

    external fun getHostname(): String

    external fun getNewHostname(): String

    external fun getPos10(): String

    external fun getPos12(): String

    external fun getPos6(): String

    external fun getUrlQrCode(): String

    external fun getPos2(): String

    external fun getPos4(): String

    external fun getPos9(): String

    external fun getPos3(): String

    external fun getPos5(): String

    external fun getPassword(): String

    external fun getStringAxisnet(): String

    external fun getStringMsisdn(): String

    external fun getSaltKey(): String

    external fun getPos7(): String

    external fun getPos11(): String

    private external fun getXenditStagingKey(): String

    private external fun getXenditProductionKey(): String
    /**
     * Picks one of the two private native keys by Signature.isStaging() on each call.
     */
    fun getXenditKey(): String = if (Signature.isStaging()) {
        getXenditStagingKey()
    } else {
        getXenditProductionKey()
    }

    external fun urlDrawable(): String

    external fun driveBaseUrl(): String

    /** The image host in prize image URLs, and the host they are loaded from instead. */
    val urlDrawable: String get() = urlDrawable()
    val driveBaseUrl: String get() = driveBaseUrl()

    /** "true" while virtual-account payments go to the new cluster's endpoint. */
    external fun getStatusTestingNewCluster(): String
    val statusTestingNewCluster: String @JvmName("statusTestingNewCluster") get() = getStatusTestingNewCluster()
}
