/*
 * Reacts to a failed hunt-group status load by logging it, turning the loading indicator off and
 * showing the status error.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ContactCardFragmentPresenterLoadHuntGroupStatus12(
    val presenter: ContactCardFragmentPresenter
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        presenter.logger.logThrowable(error, null)
        (presenter.viewState as IContactCardView).showHuntGroupStatusLoading(false)
        (presenter.viewState as IContactCardView).showHuntGroupStatusError()
    }
}
