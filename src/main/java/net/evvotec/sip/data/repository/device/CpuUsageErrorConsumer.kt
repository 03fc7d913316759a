/*
 * RxJava Throwable consumer whose accept throws NullPointerException for whatever error it
 * receives.
 */
package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.functions.Consumer

internal class CpuUsageErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        throw NullPointerException()
    }
}
