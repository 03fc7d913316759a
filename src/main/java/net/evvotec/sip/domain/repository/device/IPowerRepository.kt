/*
 * Asks whether the given package is exempt from battery optimizations.
 */
package net.evvotec.sip.domain.repository.device

interface IPowerRepository {
    fun isIgnoringBatteryOptimizations(packageName: String): Boolean
}
