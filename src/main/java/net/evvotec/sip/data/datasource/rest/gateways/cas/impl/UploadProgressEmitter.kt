package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.core.FlowableEmitter
import net.evvotec.sip.utils.http.CountingRequestBody

/**
 * Progress listener for a counting request body that passes each upload progress value straight to
 * the transfer emitter.
 */
internal class UploadProgressEmitter(
    private val emitter: FlowableEmitter<Double>,
    private val service: CasGatewayService
) : CountingRequestBody.UploadProgressListener {

    override fun onProgressUpdate(progress: Double) {
        emitter.onNext(progress)
    }
}
