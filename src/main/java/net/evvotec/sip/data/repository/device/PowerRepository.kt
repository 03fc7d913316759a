/*
 * Reports whether a package is exempt from battery optimizations by asking the system
 * PowerManager.
 */
package net.evvotec.sip.data.repository.device

import android.os.PowerManager
import javax.inject.Singleton
import net.evvotec.sip.domain.repository.device.IPowerRepository

@Singleton
class PowerRepository(
    private val powerManager: PowerManager
) : IPowerRepository {

    override fun isIgnoringBatteryOptimizations(packageName: String) = powerManager.isIgnoringBatteryOptimizations(packageName)
}
