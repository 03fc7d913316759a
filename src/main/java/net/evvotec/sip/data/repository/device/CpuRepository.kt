/*
 * Builds a CPU repository from a usage sampler and a timer provider. Construction asks the
 * provider for its interval stream once, and logCpuUsage writes a single debug line through a
 * logger created on first use.
 */
package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.domain.model.device.CpuStatus
import net.evvotec.sip.domain.repository.device.ICpuRepository
import net.evvotec.sip.utils.cpu.CpuUsageSampler
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class CpuRepository(
    sampler: CpuUsageSampler,
    provider: TimerProvider
) : ICpuRepository {
    private val logger by lazyLogger(AppSoftwareLevel.Utils, AppFeature.Common)

    init {
        PublishSubject.create<CpuStatus>()
        provider.getInterval()
    }

    override fun logCpuUsage() {
        logger.logObjectDebug("Stop listening CPU changes.", null)
    }
}
