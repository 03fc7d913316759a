/*
 * Observer from the older rx package that ignores items and completion and logs errors only when a
 * logger is given.
 */
package net.evvotec.sip.utils.rx

import net.evvotec.sipdata.utils.log.Logger
import rx.Observer

open class DefaultObserver<T>(private val logger: Logger?) : Observer<T> {

    override fun onCompleted() {}

    override fun onError(throwable: Throwable) {
        logger?.logThrowable(throwable, null)
    }

    override fun onNext(item : T) {}
}
