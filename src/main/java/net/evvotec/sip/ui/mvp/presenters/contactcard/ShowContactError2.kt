/*
 * Hands any contact loading error object to the presenter's handleContactError without inspecting
 * it.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

internal class ShowContactError2(
    private val presenter: ContactCardFragmentPresenter
) : Function1<Any, Unit> {
    override fun invoke(error: Any) {
        presenter.handleContactError(error)
    }
}
