/*
 * Builds and shows the contact card for one call history entry once the contact data and feature
 * flags arrive. It marks the card openable and updates name, presence, avatar and type through the
 * presenter. It then builds the list from presence note items, one row per call log record, and
 * either the contact's own items or, when there is no contact, actions for the raw number. Finally
 * it hands the list to the view and refreshes view mode and contact actions.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.extensions.phoneNumbers
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.ui.component.adapters.contactcard.CallEntryPhoneAction
import net.evvotec.sip.ui.component.adapters.contactcard.CallLogRecordAction
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataAdapter
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataItemHelper
import net.evvotec.sip.ui.component.adapters.contactcard.addNotApplicablePhoneItem
import net.evvotec.sip.ui.mvp.model.contactcard.SimpleClickableItem
import net.evvotec.sip.ui.mvp.views.IContactCardView
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

class ShowCallHistoryTupleConsumer(
    private val presenter: ContactCardFragmentPresenter,
    private val callEntry: CallEntry
) :
    Consumer<ContactCardFragmentPresenter.ContactDataCallBlockingEnabledTuple> {
    @Suppress("LongMethod", "ComplexMethod")
    override fun accept(tuple: ContactCardFragmentPresenter.ContactDataCallBlockingEnabledTuple) {
        presenter.cardOpenable = true
        // With a contact, its lookup URI is stored, and the call button is enabled only if the
        // contact has phone numbers.
        tuple.contact?.let {
            presenter.contactUri = it.lookUpUri
            (presenter.view as IContactCardView).setCallButton(it.phoneNumbers.isNotEmpty(), true, null)
        }
        (presenter.view as IContactCardView).showProgress(false)
        presenter.updateContactName(callEntry, tuple.contact)
        presenter.updatePresenceStatus(tuple.contact, tuple.presence)
        presenter.updateAvatar(tuple.contact)
        presenter.updateContactType(tuple.contact)

        val items = arrayListOf<ContactDataAdapter.Item>()

        if (tuple.presence != null) {
            items += presenter.adapterItemsByPresenceNote(tuple.presence)
        }

        val helper = presenter.contactDataItemHelper
        val context = helper.context
        val records = callEntry.callLogRecords
        val callHistoryItems = arrayListOf<ContactDataAdapter.Item>()
        // The entry must hold at least one record, because first() throws on an empty list. The
        // first record's number becomes the selected number, formatted when formatPhoneNumber
        // returns a non-null value.
        val firstPhoneNumber = records.first().phoneNumber
        helper.selectedNumber = PhoneUtils.formatPhoneNumber(firstPhoneNumber) ?: firstPhoneNumber
        // Seeding with the first record's label does not group the first row, because the list is
        // still empty at that point.
        var previousDate = TimeUtils.formatDayLabel(context, records[0].date)
        // Records dated today, today and yesterday produce sameDate values of false, true and
        // false.
        for (record in records) {
            val date = TimeUtils.formatDayLabel(context, record.date)
            // A row continues the previous date group only when a row is already listed for that date
            val sameDate = callHistoryItems.isNotEmpty() && date == previousDate
            callHistoryItems += ContactDataAdapter.Item.CallLogRow(record, sameDate)
            previousDate = date
        }
        items += callHistoryItems

        tuple.contact?.let { contact ->
            val phoneNumber = callEntry.callLogRecords.firstOrNull { phoneRecord ->
                PhoneUtils.hasDigits(phoneRecord.phoneNumber) && (contact is PersonalContact || contact is MobileContact)
            }?.phoneNumber

            // phoneNumber can be non-null only for personal and mobile contacts, so other contact
            // types never get the message button.
            val messageButtonAvailable =
                tuple.isCallBlockingFeatureEnabled && phoneNumber != null

            // The block click uses the first record number that has digits, and falls back to the
            // number the adapter passes when there is none.
            items += helper.createItems(
                contact,
                tuple.userMessagingState,
                presenter.viewMode,
                messageButtonAvailable,
                tuple.numberIsBlocked,
                presenter::onPhoneClicked,
                presenter::isMessagingAvailable,
                presenter::onStringItemClicked,
                presenter::onStringItemLongClicked,
                presenter::onPrimaryPhoneSelect,
                { presenter.onBlockPhoneNumberClicked(phoneNumber ?: it) }
            )
        } ?: run {
            // With no contact, the card offers actions for the entry's main number instead of
            // contact details.
            val onMessagingAvailable = presenter::isMessagingAvailable
            val onStringItemClicked = presenter::onStringItemClicked
            val onStringItemLongClicked = presenter::onStringItemLongClicked
            val onCallLogRecordItemClicked = ShowCallLogRecordClick5(presenter)
            val extraActionItems = arrayListOf<ContactDataAdapter.Item>()
            val mainPhoneNumber = callEntry.mainRecord.phoneNumber
            val displayedPhoneNumber = PhoneUtils.formatPhoneNumber(mainPhoneNumber) ?: mainPhoneNumber
            // A main number without digits gets no phone row.
            if (PhoneUtils.hasDigits(callEntry.mainRecord.phoneNumber)) {
                // Click and long click both build a CallEntryPhoneAction and differ by the index
                // passed with it, 0 or 1.
                extraActionItems.addNotApplicablePhoneItem(
                    displayedPhoneNumber,
                    context.getString(2132018695),
                    { CallEntryPhoneAction(onStringItemClicked, callEntry, 0).invoke() },
                    { CallEntryPhoneAction(onStringItemLongClicked, callEntry, 1).invoke() }
                )
            }
            // This reports SMS chat availability to the presenter. It needs an SMS-capable main
            // number and SMS messaging enabled for the user.
            onMessagingAvailable(
                PhoneUtils.isSmsCapable(callEntry.mainRecord.phoneNumber) && tuple.userMessagingState.isSmsMessagingEnabled,
                SimpleClickableItem.SMS_CHAT
            )
            // Both report spam and block target the first record whose number has digits, which
            // need not be the main record. When no record has digits, the action is left out.
            if (tuple.isReportSpamFeatureEnabled) {
                callEntry.callLogRecords.firstOrNull { PhoneUtils.hasDigits(it.phoneNumber) }?.let { record ->
                    extraActionItems += ContactDataAdapter.Item.ExtraAction.ReportSpam(
                        clickListener = { CallLogRecordAction(onCallLogRecordItemClicked, record, 0).invoke() }
                    )
                }
            }
            // Report spam and block share one click handler and are told apart only by the index
            // passed with the record: 0 for report spam and 1 for block.
            if (tuple.isCallBlockingFeatureEnabled) {
                callEntry.callLogRecords.firstOrNull { PhoneUtils.hasDigits(it.phoneNumber) }?.let { record ->
                    val properties = ContactDataItemHelper.getBlockNumberProperties(tuple.numberIsBlocked)
                    extraActionItems += ContactDataAdapter.Item.ExtraAction.BlockNumber(
                        properties.iconRes,
                        properties.textRes,
                        !tuple.isReportSpamFeatureEnabled,
                        properties.colorAttrRes,
                        { CallLogRecordAction(onCallLogRecordItemClicked, record, 1).invoke() }
                    )
                }
            }
            items += extraActionItems
        }

        (presenter.view as IContactCardView).setContactItems(items)
        (presenter.view as IContactCardView).updateViewMode(presenter.isMyProfile)
        presenter.updateContactActions(callEntry, tuple.contact)
    }
}
