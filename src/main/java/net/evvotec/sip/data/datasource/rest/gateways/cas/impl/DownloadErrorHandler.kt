/*
 * Error handler for downloads that logs the failure, cancels the given subscriber's upstream, and
 * then fails the transfer Flowable.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper

internal class DownloadErrorHandler(
    private val service: CasGatewayService,
    private val subscriber: LambdaSubscriber<*>,
    private val emitter: FlowableEmitter<Double>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        service.log.logThrowable(throwable)
        // Cancelling first stops the LambdaSubscriber from receiving more items after the emitter
        // has been failed.
        SubscriptionHelper.cancel(subscriber)
        emitter.onError(throwable)
    }
}
