/*
 * A private Consumer of Disposable whose accept leaves the given handle untouched.
 */
package net.evvotec.sip.domain.analytics.call

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

private class NetworkChangesDisposableConsumer() : Consumer<Disposable> {
    override fun accept(it: Disposable) {
    }
}
