/*
 * Forwards each progress value unchanged to the transfer emitter as a new item.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProgressForwarder(
    private val emitter: FlowableEmitter<Double>
) : Consumer<Double> {
    override fun accept(progress: Double) {
        emitter.onNext(progress)
    }
}
