package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Upload failure handler that logs the error through the service logger and then fails the
 * transfer emitter.
 */
internal class UploadErrorConsumer(
    private val emitter: FlowableEmitter<Double>,
    private val service: CasGatewayService
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        service.log.logThrowable(throwable)
        emitter.onError(throwable)
    }
}
