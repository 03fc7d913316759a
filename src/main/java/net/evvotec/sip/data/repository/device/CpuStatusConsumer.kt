/*
 * RxJava consumer for CpuStatus values whose accept throws NullPointerException for every status
 * passed to it.
 */
package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.device.CpuStatus

internal class CpuStatusConsumer : Consumer<CpuStatus> {

    override fun accept(status: CpuStatus) {
        throw NullPointerException()
    }
}
