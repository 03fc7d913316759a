/*
 * Dispatches a call-log record menu choice by the item's ordinal, either asking the view to
 * confirm a spam report for the record or blocking the record's phone number through the
 * presenter.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.ui.mvp.model.contactcard.CallLogRecordClickableItem
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ShowCallLogRecordClick5(
    private val presenter: ContactCardFragmentPresenter
) : Function2<CallLogRecordClickableItem, CallLogRecord, Unit> {
    override fun invoke(item: CallLogRecordClickableItem, record: CallLogRecord) {
        val ordinal = item.ordinal
        if (ordinal == 0) {
            (presenter.view as IContactCardView).confirmSendingSpamReport(record)
            return
        }
        // Any ordinal other than 0 or 1 has no matching branch and throws
        // NoWhenBranchMatchedException.
        if (ordinal != 1) {
            throw NoWhenBranchMatchedException()
        }
        presenter.onBlockPhoneNumberClicked(record.phoneNumber)
    }
}
