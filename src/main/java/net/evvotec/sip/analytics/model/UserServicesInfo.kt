/*
 * Holds a user's identity, JID, email, domain, display name and feature list; EMPTY has blank
 * strings and no features.
 */
package net.evvotec.sip.analytics.model

data class UserServicesInfo(
    val userIdentity: String,
    val userJid: String,
    val userEmail: String,
    val userDomain: String,
    val displayName: String,
    val userFeatureSet: List<String>
) {
    companion object {
        @JvmField
        val EMPTY = UserServicesInfo("", "", "", "", "", listOf())
    }
}
