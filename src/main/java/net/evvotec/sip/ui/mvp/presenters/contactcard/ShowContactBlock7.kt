/*
 * Forwards a phone number string unchanged to the presenter's block-number click handler.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

internal class ShowContactBlock7(
    private val presenter: ContactCardFragmentPresenter
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        presenter.onBlockPhoneNumberClicked(it)
    }
}
