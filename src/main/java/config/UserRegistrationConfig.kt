/*
 * Serializable single flag for user registration, with equality, hashing and toString based on
 * that flag and a default of disabled.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type name independent of this class's package.
 */
@Serializable
@SerialName("com.moengage.core.config.UserRegistrationConfig")
public class UserRegistrationConfig(public val isRegistrationEnabled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRegistrationConfig) return false
        if (isRegistrationEnabled != other.isRegistrationEnabled) return false
        return true
    }

    override fun hashCode(): Int {
        return isRegistrationEnabled.hashCode()
    }

    override fun toString(): String {
        return "UserRegistrationConfig(isRegistrationEnabled=$isRegistrationEnabled)"
    }

    public companion object {
        public fun defaultConfig(): UserRegistrationConfig {
            // Registration stays off unless a caller explicitly passes true.
            return UserRegistrationConfig(isRegistrationEnabled = false)
        }
    }
}
