/*
 * Holds the login name, optional display name, password and SIP server address and port of one
 * account as a Serializable value. equals and hashCode both cover all five fields, so equal
 * accounts hash alike. The port is kept as text, not a number.
 */
package com.daldevo.usip.sdk.domain.model

import java.io.Serializable

class UAccountData(
    val authName: String,
    val displayName: String?,
    val password: String,
    val sipServer: String,
    val sipServerPort: String
) : Serializable {
    override fun toString(): String {
        return "UAccountData(authName=$authName, displayName=$displayName, password=$password, sipServer=$sipServer, sipServerPort=$sipServerPort)"
    }

    /**
     * Two instances are equal only when every one of the five fields matches, and a null
     * displayName matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UAccountData) return false

        if (authName != other.authName) return false
        if (displayName != other.displayName) return false
        if (password != other.password) return false
        if (sipServer != other.sipServer) return false
        if (sipServerPort != other.sipServerPort) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authName.hashCode()
        // displayName is nullable, and Kotlin's hashCode on a null reference yields 0, so a
        // missing name adds 0 before the next multiply by 31.
        result = 31 * result + displayName.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + sipServer.hashCode()
        result = 31 * result + sipServerPort.hashCode()
        return result
    }
}
