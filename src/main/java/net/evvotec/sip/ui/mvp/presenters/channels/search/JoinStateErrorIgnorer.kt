/*
 * Swallows join state stream errors without logging or changing the view.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Consumer

internal object JoinStateErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
