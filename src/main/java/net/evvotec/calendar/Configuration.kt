/*
 * Lists the four environments that EnvConfig chooses hosts and domains from.
 */
package net.evvotec.calendar

enum class Configuration {
    PUB, QA, DEV, PRE_PROD
}
