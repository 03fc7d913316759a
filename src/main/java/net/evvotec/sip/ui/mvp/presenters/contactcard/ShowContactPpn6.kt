/*
 * Applies the given phone number through setPPN to the presenter's current contact URI.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import android.net.Uri

internal class ShowContactPpn6(
    private val presenter: ContactCardFragmentPresenter
) : Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        val uri: Uri? = presenter.contactUri
        // With no contact URI the number is dropped and nothing happens.
        if (uri != null) {
            presenter.setPPN(uri, phoneNumber)
        }
    }
}
