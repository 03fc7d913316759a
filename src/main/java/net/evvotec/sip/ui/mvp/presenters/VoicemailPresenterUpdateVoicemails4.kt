/*
 * Receives the total count and the item list and stores both on the presenter. It then shows the
 * list, switches to content, reloads the current item's transcription and refreshes the menu.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class VoicemailPresenterUpdateVoicemails4(
    private val presenter: VoicemailPresenter
) : Consumer<Pair<Int, List<IVoicemailView.Item>>> {

    override fun accept(pair: Pair<Int, List<IVoicemailView.Item>>) {
        presenter.totalCount = pair.first
        // Items are stored before the view calls, so the list handed to the view is the
        // presenter's own field.
        presenter.items = pair.second
        presenter.view.setVoicemailList(presenter.items)
        presenter.view.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT)
        presenter.view.reloadCurrentItemTranscription()
        presenter.refreshOptionMenu()
    }
}
