/*
 * Value holder for a user's identity, JID, email, domain, display name and feature-set strings.
 */
package net.evvotec.sip.domain.model.main

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class UserServicesInfo(
    val userIdentity: String,
    val userJid: String,
    val userEmail: String,
    val userDomain: String,
    val displayName: String,
    val userFeatureSet: List<String>
) {
    companion object {
        /**
         * Shared instance with every string empty and no features. As a data class, it equals any
         * instance holding those same values.
         */
        val EMPTY = UserServicesInfo(
            userIdentity = "",
            userJid = "",
            userEmail = "",
            userDomain = "",
            displayName = "",
            userFeatureSet = listOf()
        )
    }
}
