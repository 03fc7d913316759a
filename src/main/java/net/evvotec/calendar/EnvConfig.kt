/*
 * Holds the chosen environment, DEV by default, and builds the API host from it; PRE_PROD gets a
 * passiveapi prefix, every other environment gets api.
 */
package net.evvotec.calendar

object EnvConfig {
    var environment: Configuration = Configuration.DEV
        set(value) {
            field = value
        }

    fun buildApiUrl(): String = "https://${if (environment == Configuration.PRE_PROD) "passiveapi" else "api"}.${getBaseDomain()}"

    fun getBaseDomain(): String = when (environment) {
        Configuration.PUB -> "gomeet.com"
        Configuration.QA -> "gomeet-staging.com"
        Configuration.DEV -> "gomeet-qa.com"
        Configuration.PRE_PROD -> "gomeet.com"
    }
}
