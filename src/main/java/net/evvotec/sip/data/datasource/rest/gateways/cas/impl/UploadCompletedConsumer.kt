package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody

/**
 * Completes the upload Flowable when the response body arrives, ignoring what the body contains.
 */
internal class UploadCompletedConsumer(
    private val emitter: FlowableEmitter<Double>
) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) {
        emitter.onComplete()
    }
}
