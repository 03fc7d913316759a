/*
 * Logs a failure to save a not-joined channel as a warning, leaving view and presenter state
 * unchanged.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Consumer

internal class ChannelSaveErrorHandler(private val presenter: FoundTopChannelsPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.warn(t, "Could not save not joined channel.", null)
    }
}
