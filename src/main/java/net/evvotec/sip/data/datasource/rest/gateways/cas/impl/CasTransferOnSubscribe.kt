/*
 * Turns a CAS gateway file transfer into a Flowable of progress values, with mode choosing upload
 * or download. An upload streams the file through a counting request body, so progress reaches the
 * emitter while the request runs on the IO scheduler. A download takes its progress from the
 * gateway's shared downloadProgress stream and runs the request separately, writing the response
 * into a FileOutputStream. Both paths add their disposables to the gateway and set an emitter
 * cancellable, so cancelling the Flowable disposes the running request.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import app.actions.ActionRunner
import app.actions.MixedTaskAction
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import net.evvotec.sip.utils.http.CountingRequestBody
import net.evvotec.sip.utils.rx.Rx3Schedulers
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicReference

// Mode 0 uploads the file at downloadIdentifier using routingInfo as the request map;
// any other mode downloads into the File passed as routingInfo.
class CasTransferOnSubscribe(
    val gateway: CasGatewayService,
    val url: String,
    val downloadIdentifier: String,
    val routingInfo: Any,
    val mode: Int
) : FlowableOnSubscribe<Double> {
    override fun subscribe(emitter: FlowableEmitter<Double>) {
        when (mode) {
            0 -> {
                gateway.log.logObjectDebug(
                    "[uploadUrl:$url, filePath:" +
                        gateway.log
                            .formatMessage(downloadIdentifier) + "]",
                    null
                )

                // The file is wrapped in a CountingRequestBody that reports through
                // UploadProgressEmitter, so progress comes from the bytes written into the request
                // body. Completion and failure reach the emitter through UploadCompletedConsumer
                // and UploadErrorConsumer.
                val disposable = gateway.casApi.upload(
                    url,
                    routingInfo as Map<String, String>,
                    CountingRequestBody(
                        File(downloadIdentifier).asRequestBody(null),
                        UploadProgressEmitter(emitter, gateway)
                    )
                )
                    .subscribeOn(Rx3Schedulers.getIoScheduler())
                    .doOnSubscribe(UploadStartedConsumer(gateway))
                    .doFinally(CasCounterAction(gateway, 0))
                    .subscribe(
                        UploadCompletedConsumer(emitter),
                        UploadErrorConsumer(emitter, gateway)
                    )
                gateway.disposables.add(disposable)
                // Tracking the upload in gateway.disposables and in the emitter's cancellable ties
                // it to both owners, and either one can stop it.
                emitter.setCancellable(DisposeCancellable(disposable as AtomicReference<*>, 0))
            }

            else -> {
                gateway.log.logObjectDebug(
                    "[downloadUrl:$url" +
                        ", downloadIdentifier:$downloadIdentifier]",
                    null
                )

                // Progress does not come from the download call itself. Only downloadProgress
                // events that match downloadIdentifier pass, they are turned into percentages, and
                // onBackpressureLatest keeps just the newest value when the subscriber is slow.
                val disposable = gateway.downloadProgress.filter(
                    DownloadIdentifierPredicate(
                        downloadIdentifier
                    )
                )
                    .map(ProgressPercentMapper(gateway))
                    .onBackpressureLatest()
                    .subscribe(
                        ProgressForwarder(emitter),
                        ProgressErrorForwarder(emitter),
                        MixedTaskAction(emitter, 5)
                    )

                // The stream is opened before the download subscribes, so the later dispose and
                // error hooks can close it. StreamToCompletableMapper also writes into this same
                // stream.
                val stream = FileOutputStream(routingInfo as File)

                val completable = gateway.casApi.download(
                    url,
                    downloadIdentifier
                )
                    .subscribeOn(Rx3Schedulers.getIoScheduler())
                    .map(ResponseToStreamMapper)
                    .doOnSubscribe(DownloadStartedConsumer(gateway))
                    .doFinally(CasCounterAction(gateway, 1))
                    .doOnDispose { stream.close() }
                    .flatMapCompletable(
                        StreamToCompletableMapper(stream)
                    )
                    .doOnError { stream.close() }

                // The error handler and the completion action both get the progress subscription
                // and the emitter, so either outcome can reach both.
                val observer = CallbackCompletableObserver(
                    DownloadErrorHandler(
                        gateway,
                        disposable as LambdaSubscriber<*>,
                        emitter
                    ),
                    ActionRunner(
                        4,
                        disposable,
                        emitter
                    )
                )

                completable.subscribe(observer)
                gateway.disposables.add(observer)
                val cancellable = DisposeCancellable(observer, 1)
                // Cancelling must dispose the download observer and the separate progress
                // subscription. Disposing only one would leave the other running.
                emitter.setCancellable {
                    cancellable.cancel()
                    disposable.dispose()
                }
            }
        }
    }
}
