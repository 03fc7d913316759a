/*
 * Handles a failed join by logging it, showing a cannot-join error and hiding the progress dialog.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundTopChannelsView

internal class JoinErrorHandler(private val presenter: FoundTopChannelsPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.error(t, null)
        (presenter.view as IFoundTopChannelsView?)
            ?.showError(R.string.cannot_join_channel)
        (presenter.view as IFoundTopChannelsView?)
            ?.hideProgressDialog()
    }
}
