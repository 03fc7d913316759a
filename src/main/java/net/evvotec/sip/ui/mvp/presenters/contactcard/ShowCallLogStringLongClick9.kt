/*
 * Passes a long click on a call-log string item to onStringItemLongClicked and returns whatever
 * Boolean the presenter reports.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

internal class ShowCallLogStringLongClick9(
    private val presenter: ContactCardFragmentPresenter
) : Function2<StringLongClickableItem, String, Boolean> {
    override fun invoke(item: StringLongClickableItem, id: String): Boolean {
        return presenter.onStringItemLongClicked(item, id)
    }
}
