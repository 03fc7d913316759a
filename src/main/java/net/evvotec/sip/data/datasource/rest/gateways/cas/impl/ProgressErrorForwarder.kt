/*
 * Forwards a progress stream error unchanged to the transfer emitter, without logging it.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProgressErrorForwarder(
    private val emitter: FlowableEmitter<Double>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        emitter.onError(throwable)
    }
}
