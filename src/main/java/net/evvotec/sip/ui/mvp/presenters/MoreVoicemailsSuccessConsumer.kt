/*
 * Stores the loaded total count and item list on the presenter and hides the footer progress. It
 * then pushes the list to the view and refreshes the option menu.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class MoreVoicemailsSuccessConsumer(private val presenter: VoicemailPresenter) : Consumer<Pair<Int, List<IVoicemailView.Item>>> {
    override fun accept(result: Pair<Int, List<IVoicemailView.Item>>) {
        val (totalCount, voicemails) = result
        presenter.totalCount = totalCount
        // The emitted list replaces the presenter's items as a whole instead of being appended to
        // them.
        presenter.items = voicemails
        presenter.viewState.setFooterProgressShown(false)
        presenter.viewState.updateVoicemailList(voicemails)
        // This call comes last, after the presenter's count and items have been updated.
        presenter.refreshOptionMenu()
    }
}
