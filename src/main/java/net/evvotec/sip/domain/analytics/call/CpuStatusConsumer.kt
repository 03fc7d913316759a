/*
 * A private Consumer of CpuStatus whose accept ignores each status it receives.
 */
package net.evvotec.sip.domain.analytics.call

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.device.CpuStatus

private class CpuStatusConsumer() : Consumer<CpuStatus> {

    override fun accept(status: CpuStatus) {
    }

}
