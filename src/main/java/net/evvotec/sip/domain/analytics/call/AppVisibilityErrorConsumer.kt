/*
 * A private Throwable Consumer whose accept ignores each error passed in.
 */
package net.evvotec.sip.domain.analytics.call

import io.reactivex.rxjava3.functions.Consumer

private class AppVisibilityErrorConsumer() :
    Consumer<Throwable> {

    override fun accept(t: Throwable) {
    }

}
