/*
 * Ignores the Subscription and shows the list's footer progress; the more-voicemails error and
 * success consumers hide it again.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

internal class MoreVoicemailsFooterConsumer(private val presenter: VoicemailPresenter) : Consumer<Subscription> {
    override fun accept(t: Subscription) {
        presenter.viewState.setFooterProgressShown(true)
    }
}
