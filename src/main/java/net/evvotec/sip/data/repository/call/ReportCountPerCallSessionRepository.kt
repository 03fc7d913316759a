/*
 * Tracks a per-session report budget in an atomic counter that starts at 10. Each incrementCount
 * lowers it by one and reset puts it back to 10, so after 10 increments the value reaches 0.
 */
package net.evvotec.sip.data.repository.call

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.call.IReportCountPerCallSessionRepository
import java.util.concurrent.atomic.AtomicInteger

@UserScope
class ReportCountPerCallSessionRepository : IReportCountPerCallSessionRepository {

    private val remainingReports = AtomicInteger(10)

    // True once the per-session report budget is used up
    override fun shouldReport(): Boolean = remainingReports.get() <= 0

    override fun incrementCount() {
        // The value is not clamped, so further increments take it below zero.
        remainingReports.decrementAndGet()
    }

    override fun reset() = remainingReports.set(10)
}
