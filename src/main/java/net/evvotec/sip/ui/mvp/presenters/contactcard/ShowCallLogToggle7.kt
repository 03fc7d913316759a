/*
 * Passes a call-log toggle's checked state and its item to the presenter's isMessagingAvailable,
 * with the Boolean first as the function type orders.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import net.evvotec.sip.ui.mvp.model.contactcard.SimpleClickableItem

internal class ShowCallLogToggle7(
    private val presenter: ContactCardFragmentPresenter
) : Function2<Boolean, SimpleClickableItem, Unit> {
    override fun invoke(isChecked: Boolean, item: SimpleClickableItem) {
        presenter.isMessagingAvailable(isChecked, item)
    }
}
