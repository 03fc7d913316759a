/*
 * Handles the loading result for the top-channels search section. The error path and the
 * loaded-true path end the same way: items are rebuilt, top channels are cleared, chats are
 * reloaded and the view is refreshed, in that order.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

/**
 * Callback of [FoundTopChannelsPresenter]: [caseIndex] 0 handles a loading error,
 * any other index handles a loaded flag.
 */
public class FoundTopChannelsCallback public constructor(public val presenter: FoundTopChannelsPresenter, public val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val throwable = p1 as Throwable
            presenter.logger.e(throwable, null)
            // A failure still counts as finished loading, so the section leaves its loading state
            // instead of waiting forever.
            presenter.isLoaded = true
            presenter.updateItems()
            presenter.topChannels = null
            presenter.loadChats()
            presenter.updateView()
            Unit
        }
        else -> {
            val loaded = p1 as Boolean
            presenter.isLoaded = loaded
            // A false flag is only stored; no reload happens until a true value arrives.
            if (loaded) {
                presenter.updateItems()
                presenter.topChannels = null
                presenter.loadChats()
                presenter.updateView()
            }
            Unit
        }
    }
}
