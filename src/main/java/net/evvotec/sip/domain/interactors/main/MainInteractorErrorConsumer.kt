/*
 * Passes each error it receives to MainInteractor's logger, with a null message.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.functions.Consumer

private class MainInteractorErrorConsumer(
    private val mainInteractor: MainInteractor
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = mainInteractor.logger.error(throwable, null)
}
