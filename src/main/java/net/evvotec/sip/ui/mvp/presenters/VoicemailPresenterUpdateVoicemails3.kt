/*
 * Applies the loading style chosen at construction as soon as the voicemail stream is subscribed,
 * before any records arrive.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import org.reactivestreams.Subscription

internal class VoicemailPresenterUpdateVoicemails3(
    private val presenter: VoicemailPresenter,
    val style: IVoicemailView.LoadingViewStyle
) : Consumer<Subscription> {

    override fun accept(subscription: Subscription) {
        presenter.view.setLoadingViewStyle(style)
    }
}
