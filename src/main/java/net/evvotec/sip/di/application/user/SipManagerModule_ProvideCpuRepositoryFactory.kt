/*
 * Builds the CPU repository from a newly constructed CpuUsageSampler and the TimerProvider taken
 * from its provider. Each get call returns a separate repository with its own sampler.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.device.CpuRepository
import net.evvotec.sip.data.repository.device.TimerProvider
import net.evvotec.sip.domain.repository.device.ICpuRepository
import net.evvotec.sip.utils.cpu.CpuUsageSampler
import net.evvotec.sip.utils.cpu.CpuUsageSampler_Factory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SipManagerModule_ProvideCpuRepositoryFactory(
    module: SipManagerModule?,
    cpuUsageSampler: CpuUsageSampler_Factory?,
    private val timerProvider: Provider<*>
) : Factory<ICpuRepository> {
    override fun get(): ICpuRepository {
        // A fresh sampler is created for every repository instead of going through the sampler factory.
        val instance: CpuRepository = CpuRepository(
            CpuUsageSampler(), timerProvider.get() as TimerProvider
        )
        return instance
    }
}
