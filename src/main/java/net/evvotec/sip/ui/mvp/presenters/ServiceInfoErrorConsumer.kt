/*
 * Casts a failure while loading service info to Throwable and hands it to the presenter's shared
 * handleError.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

class ServiceInfoErrorConsumer(private val presenter: VoicemailPresenter) : Consumer<Any> {
    override fun accept(throwable: Any) {
        VoicemailPresenter.handleError(presenter, (throwable as Throwable))
    }
}
