/*
 * Chooses the next step for one phone number from whether that number is currently blocked.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class BlockPhoneNumberResultConsumer(
    private val presenter: ContactCardFragmentPresenter,
    private val phoneNumber: String
) : Consumer<Boolean> {
    override fun accept(isBlocked: Boolean) {
        // If the number is already blocked, it is unblocked at once; otherwise the view must first
        // ask the user to confirm blocking.
        if (isBlocked) {
            presenter.unblockNumber(phoneNumber)
        } else {
            presenter.viewState.confirmBlockingNumber(phoneNumber)
        }
    }
}
