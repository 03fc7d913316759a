/*
 * Error handler for the contact details stream: logs the throwable and hides all card content
 * through the presenter.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

internal class ContactCardFragmentPresenterLoadAndShowContact6(
    val presenter: ContactCardFragmentPresenter
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        presenter.logger.logThrowable(error, null)
        presenter.hideAll()
    }
}
