/*
 * Only logs the emitted failure through the presenter's logger; the view is not updated.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

class VoicemailErrorConsumer(private val presenter: VoicemailPresenter) : Consumer<Any> {
    override fun accept(throwable: Any) {
        presenter.logger.logError(throwable as Throwable, null)
    }
}
