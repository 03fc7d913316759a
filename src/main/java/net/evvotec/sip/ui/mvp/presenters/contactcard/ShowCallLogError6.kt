/*
 * Forwards any call-log loading error object unchanged to the presenter's handleContactError for
 * handling.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

internal class ShowCallLogError6(
    private val presenter: ContactCardFragmentPresenter
) : Function1<Any, Unit> {
    override fun invoke(error: Any) {
        presenter.handleContactError(error)
    }
}
