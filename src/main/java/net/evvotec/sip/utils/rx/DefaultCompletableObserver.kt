/*
 * Completable observer that ignores the subscription, logs completion at debug level and logs any
 * error, doing nothing when the logger is null.
 */
package net.evvotec.sip.utils.rx

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sipdata.utils.log.ILogger

open class DefaultCompletableObserver(private val logger: ILogger?) : CompletableObserver {

    final override fun onSubscribe(d: Disposable) {}

    final override fun onComplete() {
        logger?.logObjectDebug("onCompleted", null)
    }

    final override fun onError(e: Throwable) {
        logger?.logThrowable(e, null)
    }
}
