/*
 * Relays a click on a string item of the call log to the presenter's onStringItemClicked with the
 * item and id as given.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem

internal class ShowCallLogStringClick8(
    private val presenter: ContactCardFragmentPresenter
) : Function2<StringClickableItem, String, Unit> {
    override fun invoke(item: StringClickableItem, id: String) {
        presenter.onStringItemClicked(item, id)
    }
}
