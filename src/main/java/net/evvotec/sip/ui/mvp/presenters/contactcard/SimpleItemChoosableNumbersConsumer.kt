/*
 * Routes a list of SMS-capable numbers by its size. Exactly one number opens an SMS chat with it
 * directly, and two or more make the view show a number chooser.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber

class SimpleItemChoosableNumbersConsumer(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<List<ChoosablePhoneNumber>> {

    override fun accept(smsChoosablePhoneNumbers: List<ChoosablePhoneNumber>) {
        val size = smsChoosablePhoneNumbers.size
        // With an empty list neither branch runs, so no chat opens and no chooser appears.
        if (size == 1) {
            smsChoosablePhoneNumbers.getOrNull(0)?.let {
                presenter.transitions.openSmsChat(it.number)
            }
        } else if (size > 1) {
            presenter.viewState.showSmsNumberChooser(smsChoosablePhoneNumbers)
        }
    }
}
