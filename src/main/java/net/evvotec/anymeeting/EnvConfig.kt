/*
 * Derives server addresses and an environment label from the mutable configuration field. Every
 * getter recomputes on each read, so changing configuration at runtime affects all later reads.
 */
package net.evvotec.anymeeting

import net.evvotec.anymeeting.common.data.model.Configuration

object EnvConfig {
    val apiUrl: String
        get() = when (configuration) {
            // Pre-production shares the production host but uses its own API subdomain. Every
            // other configuration uses the plain api subdomain.
            Configuration.PRE_PROD -> "https://passiveapi.$host"
            else -> "https://api.$host"
        }
    val host: String
        get() = when (configuration) {
            Configuration.PUB, Configuration.PRE_PROD -> "conference.example"
            Configuration.QA -> "conference-staging.example"
            Configuration.DEV -> "conference-qa.example"
        }
    val baseUrl: String
        get() = "https://$host"
    val environmentName: String
        get() = when (configuration) {
            Configuration.PUB, Configuration.PRE_PROD -> "prod"
            Configuration.QA -> "staging"
            else -> "qa"
        }
    var defaultMeetingName = "Online Meeting"
    var configuration = Configuration.PUB
}
