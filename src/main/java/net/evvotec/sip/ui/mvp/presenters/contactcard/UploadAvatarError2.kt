/*
 * Reacts to a failed avatar upload by logging the throwable through the presenter's logger and
 * then asking the view to offer a connection error with retry.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class UploadAvatarError2(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.logger.error(throwable, null)
        (presenter.view as IContactCardView).notifyAvatarUploadingConnectionErrorWithRetry()
    }
}
