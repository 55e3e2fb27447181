/*
 * Two partner constants, each carrying an internal lowercase string value.
 */
package com.moengage.core.model

/**
 * @suppress
 */
public enum class IntegrationPartner(internal val value: String) {
    SEGMENT("segment"), M_PARTICLE("mparticle")
}
