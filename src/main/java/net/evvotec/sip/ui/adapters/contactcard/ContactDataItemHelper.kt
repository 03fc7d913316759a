/*
 * Builds the ordered rows of a contact card, either for each kind of contact or for a call-log
 * entry, and computes the decoration spans that group those rows. adapterItemsByContact picks a
 * private builder by contact subtype. Each builder appends phones, emails, messaging actions, info
 * rows, groups and an optional block row to a fresh ArrayList, and binds each row's click lambdas
 * to caller callbacks. Divider flags are worked out from what has already been appended
 * (result.isNotEmpty(), the type of the last item, needSectionDivider), so the order of the append
 * steps decides where dividers fall. decorationSpanPositionByItems reads a finished list and
 * returns one span per MainData or ExtraAction group.
 */
package net.evvotec.sip.ui.adapters.contactcard

import android.content.Context
import net.serverdata.ringscape.R
import net.evvotec.sip.domain.extensions.ContactExtensions
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter
import net.evvotec.sip.domain.model.messaging.UserMessagingState
import net.evvotec.sip.ui.adapters.contactcard.ContactDataAdapter.Item
import net.evvotec.sip.ui.mvp.model.contactcard.CallLogRecordClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.SimpleClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem
import net.evvotec.sip.ui.mvp.views.IContactCardView.ViewMode
import net.evvotec.sip.ui.widgets.decorations.SpannedBackgroundItemDecoration.SpanPosition
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Holds the Context used to resolve label strings and the filter that decides whether an SMS
 * action is offered. Every builder returns a new list and keeps no state between calls.
 */
class ContactDataItemHelper(
    private val context: Context,
    private val smsSuitablePhonesFilter: SmsSuitablePhonesFilter
) {

    /**
     * The span calculation and the block-row properties live here because they need no instance
     * state.
     */
    companion object {

        /**
         * Returns decoration span positions for grouped contact items.
         */
        fun decorationSpanPositionByItems(items: ArrayList<Item>): List<SpanPosition> {
            // Pairs each item with its list index, then groups the pairs by the first entry of
            // groupingClasses that the item's class is assignable to. Items matching neither class
            // fall under a null key. groupBy keeps keys in order of first appearance, so the spans
            // come out in that order.
            val groupedItems = items.mapIndexed { index, item -> index to item }
                .groupBy { (_, item) ->
                    groupingClasses.firstOrNull { it.isAssignableFrom(item.javaClass) }
                }

            // For items [MainData at 0, MainData at 1, Info at 2, ExtraAction at 3] this yields
            // spans 0..1 and 3..3, and the null group adds nothing.
            return groupedItems.flatMap { (groupingClass, items) ->
                when (groupingClass) {
                    // A span always runs from the lowest to the highest index in its group, so it
                    // also covers any other rows placed between two members.
                    Item.MainData::class.java,
                    Item.ExtraAction::class.java -> {
                        listOf(
                            SpanPosition(items.minOf { (index) -> index }).apply {
                                // end is set after construction because the SpanPosition
                                // constructor shown takes only the start index.
                                end = items.maxOf { (index) -> index }
                            }
                        )
                    }
                    else -> emptyList()
                }
            }
        }

        /**
         * Order matters: firstOrNull picks the earliest class an item is assignable to. This
         * property is initialised with the companion object, before any call to the function
         * above.
         */
        private val groupingClasses = listOf(
            Item.MainData::class.java,
            Item.ExtraAction::class.java
        )

        /** Block-number label, color and icon for the given block state. */
        private fun blockNumberPropertiesFor(isBlocked: Boolean): BlockNumberProperties {
            // A blocked number gets the unblock label and icon with the default text colour. An
            // unblocked one gets the block label and icon with the error colour.
            return if (isBlocked) {
                // colorAttrRes is a theme attribute id, not a colour resource, so whoever draws
                // the row must resolve it through the theme.
                BlockNumberProperties(
                    labelResId = R.string.unblock_number_label,
                    colorAttrRes = R.attr.uiTextDefault,
                    iconResId = R.drawable.ic_unblock_number
                )
            } else {
                BlockNumberProperties(
                    labelResId = R.string.block_number_label,
                    colorAttrRes = R.attr.uiPrimaryError,
                    iconResId = R.drawable.ic_block_number
                )
            }
        }
    }

    /**
     * Build contact data items for a contact.
     */
    @Suppress("LongParameterList")
    fun adapterItemsByContact(
        contact: Contact,
        userMessagingState: UserMessagingState,
        viewMode: ViewMode,
        showBlockNumber: Boolean,
        isBlocked: Boolean,
        onContactItemClicked: (Any) -> Unit,
        onContactActionClicked: (SimpleClickableItem) -> Unit,
        onContactInfoClicked: (StringClickableItem, String) -> Unit,
        onContactInfoLongClicked: (StringLongClickableItem, String) -> Boolean,
        onContactPhoneClickedWithBottomSheet: (String) -> Unit,
        onBlockUnblockNumberClicked: (String) -> Unit
    ): ArrayList<Item> {
        // The when is used as an expression and has no else branch, so the compiler requires these
        // four cases to cover every Contact subtype; a new subtype needs a branch here. Arguments
        // are passed by position. The caller's onContactItemClicked receives the phone object (or,
        // for a conference bridge, the whole contact). The caller's
        // onContactPhoneClickedWithBottomSheet receives the raw number string. viewMode is used
        // only for directory contacts.
        return when (contact) {
            is ActiveDirectoryContact ->
                adapterContactItemsByActiveDirectoryContact(
                    contact,
                    userMessagingState,
                    viewMode,
                    onContactItemClicked,
                    onContactPhoneClickedWithBottomSheet,
                    onContactActionClicked,
                    onContactInfoClicked,
                    onContactInfoLongClicked
                )
            is PersonalContact ->
                adapterContactItemsByPersonalContact(
                    contact,
                    userMessagingState,
                    showBlockNumber,
                    isBlocked,
                    onContactItemClicked,
                    onContactPhoneClickedWithBottomSheet,
                    onContactActionClicked,
                    onContactInfoClicked,
                    onContactInfoLongClicked,
                    onBlockUnblockNumberClicked
                )
            is MobileContact ->
                adapterContactItemsByMobileContact(
                    contact,
                    userMessagingState,
                    showBlockNumber,
                    isBlocked,
                    onContactItemClicked,
                    onContactPhoneClickedWithBottomSheet,
                    onContactActionClicked,
                    onContactInfoClicked,
                    onContactInfoLongClicked,
                    onBlockUnblockNumberClicked
                )
            is ConferenceBridgeContact ->
                adapterContactItemsByConferenceBridgeContact(
                    contact,
                    onContactItemClicked,
                    onContactInfoLongClicked
                )
        }
    }

    /**
     * Builds the rows for a call-history entry: an optional phone row and SMS action, then
     * optional report-spam and block rows. Those last two act on call records, not on the contact.
     */
    fun adapterContactItemsByCallLog(
        callLogEntry: CallEntry,
        showBlockNumber: Boolean,
        showReportSpam: Boolean,
        isBlocked: Boolean,
        onContactActionClicked: (SimpleClickableItem) -> Unit,
        onContactInfoClicked: (StringClickableItem, String) -> Unit,
        onContactInfoLongClicked: (StringLongClickableItem, String) -> Boolean,
        onRecordClicked: (CallLogRecordClickableItem, CallLogRecord) -> Unit
    ): ArrayList<Item> {
        // Only rows whose conditions hold are added, so the list may come back empty.
        val result = arrayListOf<Item>()

        // The phone row and the SMS action use the main record's number, while report-spam and
        // block search the whole record list.
        val phone = callLogEntry.mainRecord().phoneNumber()
        // An invalid number gets no phone row, yet the SMS check below still runs on the same
        // number.
        if (PhoneUtils.isValidPhoneNumber(phone)) {
            // Marked as the first phone. There is no primary concept for a call-log number, hence
            // NOT_APPLICABLE. A tap goes to onContactInfoClicked with the unformatted number.
            addPhoneItem(
                result,
                true,
                phone,
                context.getString(R.string.phone_type_other),
                Item.MainData.Phone.PrimaryState.NOT_APPLICABLE,
                { onContactInfoClicked(StringClickableItem.PHONE, phone) },
                { onContactInfoLongClicked(StringLongClickableItem.PHONE, phone) }
            )
        }

        // A separate test from the validity check above, so an SMS action can appear with or
        // without the phone row.
        if (PhoneUtils.isSmsAllowedPhoneNumber(phone)) {
            // Draws a divider only when the phone row was added before it.
            result += Item.MainData.Action(
                iconResId = R.drawable.ic_chat_blue,
                titleText = context.getString(R.string.label_sms),
                showDivider = result.isNotEmpty()
            ) {
                onContactActionClicked(SimpleClickableItem.SMS_CHAT)
            }
        }

        // The same records list is searched twice below with the same predicate, so both rows bind
        // to the same record.
        val records = callLogEntry.records

        // A null result means no report-spam row, either because the flag is off or because no
        // record has a valid number.
        val reportSpamResult = when {
            showReportSpam -> records.firstOrNull { PhoneUtils.isValidPhoneNumber(it.phoneNumber()) }
            else -> null
        }

        if (reportSpamResult != null) {
            // The lambda captures the record found above, so a tap reports that record, not the
            // main one.
            result += Item.ExtraAction.ReportSpam {
                onRecordClicked(CallLogRecordClickableItem.REPORT_SPAM, reportSpamResult)
            }
        }

        // With no record holding a valid number, the block row is left out even when
        // showBlockNumber is true.
        if (showBlockNumber) {
            val phoneRecord = records.firstOrNull { PhoneUtils.isValidPhoneNumber(it.phoneNumber()) }
            if (phoneRecord != null) {
                val blockProperties = blockNumberPropertiesFor(isBlocked)
                // Divided from the previous row only when a report-spam row sits directly above
                // it.
                result += Item.ExtraAction.BlockNumber(
                    iconResId = blockProperties.iconResId,
                    titleTextResId = blockProperties.labelResId,
                    showDivider = reportSpamResult != null,
                    colorResId = blockProperties.colorAttrRes,
                    onClick = { onRecordClicked(CallLogRecordClickableItem.BLOCK_NUMBER, phoneRecord) }
                )
            }
        }

        return result
    }

    /**
     * Builds a directory contact's card in this order: extension, valid phones, email, chat, SMS,
     * then (unless it is a hunt group) department, job title, location and groups.
     */
    @Suppress("LongParameterList")
    private fun adapterContactItemsByActiveDirectoryContact(
        contact: ActiveDirectoryContact,
        userMessagingState: UserMessagingState,
        viewMode: ViewMode,
        onContactPhoneClickedWithBottomSheet: (ActiveDirectoryContact.Phone) -> Unit,
        onContactPhoneClickedWithoutBottomSheet: (String) -> Unit,
        onContactActionClicked: (SimpleClickableItem) -> Unit,
        onContactInfoClicked: (StringClickableItem, String) -> Unit,
        onContactInfoLongClicked: (StringLongClickableItem, String) -> Boolean
    ): ArrayList<Item> {
        // Each step reads this list to decide its divider, so the steps below must stay in order.
        val result = arrayListOf<Item>()

        // A contact without an extension skips this row, and the first directory phone then takes
        // the first-phone flag instead.
        val cardData = contact.extension
        if (cardData != null) {
            val primaryState = if (cardData.isPrimary) {
                Item.MainData.Phone.PrimaryState.PRIMARY
            } else {
                Item.MainData.Phone.PrimaryState.NOT_PRIMARY
            }

            val extensionValue = cardData.number
            // Falls back to the raw value when formatting returns null. The callbacks below still
            // receive the raw value, not the formatted one.
            val extensionFormatted = PhoneUtils.formatExtensionOrPhoneNumber(extensionValue) ?: extensionValue
            // Built directly rather than through addPhoneItem, so the extension row has three
            // click lambdas: info tap, long tap, and a call that skips the bottom sheet.
            result += Item.MainData.Phone(
                R.drawable.ic_call_blue,
                extensionFormatted,
                context.getString(R.string.phone_type_extension),
                primaryState,
                false,
                { onContactInfoClicked(StringClickableItem.EXTENSION, extensionValue) },
                { onContactInfoLongClicked(StringLongClickableItem.EXTENSION, extensionValue) },
                { onContactPhoneClickedWithoutBottomSheet(extensionValue) }
            )
        }

        val userCardData = contact.details
        // forEachIndexed runs over the filtered list, so index 0 is the first number passing
        // isValidNumber. If that number then fails isValidPhoneNumber after formatting, no row
        // gets the first-phone flag.
        userCardData?.phones?.filter { PhoneUtils.isValidNumber(it.number) }?.forEachIndexed { index, phone ->
            val formattedPhone = PhoneUtils.formatExtensionOrPhoneNumber(phone.number) ?: phone.number
            // A second check on the formatted string. Numbers passing the first filter but failing
            // this one get no row.
            if (PhoneUtils.isValidPhoneNumber(formattedPhone)) {
                // The first-phone flag is set only when there is no extension row and this is the
                // first filtered phone.
                addPhoneItem(
                    result,
                    cardData == null && index == 0,
                    formattedPhone,
                    activeDirectoryPhoneTypeLabel(phone.type, context),
                    if (phone.isPrimary) {
                        Item.MainData.Phone.PrimaryState.PRIMARY
                    } else {
                        Item.MainData.Phone.PrimaryState.NOT_PRIMARY
                    },
                    { onContactPhoneClickedWithBottomSheet(phone) },
                    { onContactInfoLongClicked(StringLongClickableItem.PHONE, phone.number) },
                    { onContactPhoneClickedWithoutBottomSheet(phone.number) }
                )
            }
        }

        // Blank emails are skipped. The email row draws a divider when it follows a MainData row
        // such as a phone.
        userCardData?.email?.takeIf { it.isNotBlank() }?.let { email ->
            addEmailItem(
                result,
                true,
                email,
                context,
                result.lastOrNull() is Item.MainData,
                { onContactInfoClicked(StringClickableItem.EMAIL, email) },
                { onContactInfoLongClicked(StringLongClickableItem.EMAIL, email) }
            )
        }

        // Chat is offered only on the full contact card, with chat enabled for the user, and when
        // the contact's jid passes the XMPP check.
        if (viewMode == ViewMode.CONTACT_CARD && userMessagingState.isChatEnabled &&
            JidUtils.isXmppJid(contact.jid)
        ) {
            result += Item.MainData.Action(
                iconResId = R.drawable.ic_chat_blue,
                titleText = context.getString(R.string.label_chat),
                showDivider = result.isNotEmpty()
            ) {
                onContactActionClicked(SimpleClickableItem.CHAT)
            }
        }

        // Stays false when the contact has no details or no phone list.
        var isSmsEnabled = false

        // The filter is built from the contact's SMS capability and whether it has an extension.
        // It is applied to all phones, including those that failed the validity checks above.
        userCardData?.phones?.let { phones ->
            val filter = smsSuitablePhonesFilter.activeDirectoryPhonesFilter(
                ContactExtensions.isSmsCapable(contact),
                cardData != null
            )
            val hasSuitablePhones = phones.any(filter)
            isSmsEnabled = hasSuitablePhones
        }

        // Needs all three: full card mode, SMS enabled for the user, and at least one phone
        // passing the filter.
        if (viewMode == ViewMode.CONTACT_CARD && userMessagingState.isSmsEnabled && isSmsEnabled) {
            result += Item.MainData.Action(
                iconResId = R.drawable.ic_chat_blue,
                titleText = context.getString(R.string.label_sms),
                showDivider = result.isNotEmpty()
            ) {
                onContactActionClicked(SimpleClickableItem.SMS_CHAT)
            }
        }

        // Hunt groups end here, so they show no department, job, location or group rows.
        if (contact.type == Contact.Type.HUNT_GROUP) return result

        // Becomes true once any row of the info section is added, so later rows in that section
        // draw a divider.
        var needSectionDivider = false

        // The department comes first in this section, so its row is always marked first and draws
        // no divider.
        userCardData?.department?.takeIf { it.isNotBlank() }?.let { department ->
            addDepartmentItem(
                result,
                true,
                department,
                context,
                false
            )
            needSectionDivider = true
        }

        // Marked first only when no department row came before it.
        userCardData?.jobTitle?.takeIf { it.isNotBlank() }?.let { title ->
            addJobItem(
                result,
                !needSectionDivider,
                title,
                context,
                !needSectionDivider && needSectionDivider
            )
            needSectionDivider = true
        }

        // Draws a divider when a department or job row sits above it.
        userCardData?.location?.takeIf { it.isNotBlank() }?.let { location ->
            addLocationItem(
                result,
                location,
                context,
                needSectionDivider
            )
            needSectionDivider = true
        }

        // The group row appears only in full card mode. What it does with an empty group list is
        // decided inside addGroupItem.
        if (viewMode == ViewMode.CONTACT_CARD) {
            addGroupItem(
                result,
                contact.groups,
                context,
                needSectionDivider
            )
        }

        return result
    }

    /**
     * Builds a personal contact's card in this order: phones, emails, SMS, company, job, location,
     * note, website, groups, then an optional block row. Phones are shown without a validity
     * filter.
     */
    private fun adapterContactItemsByPersonalContact(
        contact: PersonalContact,
        userMessagingState: UserMessagingState,
        showBlockNumber: Boolean,
        isBlocked: Boolean,
        onContactPhoneClickedWithBottomSheet: (PersonalContact.Phone) -> Unit,
        onContactPhoneClickedWithoutBottomSheet: (String) -> Unit,
        onContactActionClicked: (SimpleClickableItem) -> Unit,
        onContactInfoClicked: (StringClickableItem, String) -> Unit,
        onContactInfoLongClicked: (StringLongClickableItem, String) -> Boolean,
        onBlockUnblockNumberClicked: (String) -> Unit
    ): ArrayList<Item> {
        val result = arrayListOf<Item>()

        // Cleared after the first iteration, so only the first phone is flagged as first.
        var isFirstPhone = true

        // The displayed number is formatted with a raw fallback. The callbacks get the raw
        // phone.number, or the phone object for the bottom-sheet tap.
        contact.phones.forEach { phone ->
            addPhoneItem(
                result,
                isFirstPhone,
                PhoneUtils.formatExtensionOrPhoneNumber(phone.number) ?: phone.number,
                personalPhoneTypeLabel(phone.type, context),
                if (phone.isPrimary) {
                    Item.MainData.Phone.PrimaryState.PRIMARY
                } else {
                    Item.MainData.Phone.PrimaryState.NOT_PRIMARY
                },
                { onContactPhoneClickedWithBottomSheet(phone) },
                { onContactInfoLongClicked(StringLongClickableItem.PHONE, phone.number) },
                { onContactPhoneClickedWithoutBottomSheet(phone.number) }
            )
            isFirstPhone = false
        }

        // Used twice per email: for the first-row flag and to limit the divider to the first
        // email.
        var isFirstEmail = true

        // A divider is drawn only on the first email, and only when a MainData row precedes it.
        // With no phones the first email gets no divider.
        contact.emails.forEach { email ->
            addEmailItem(
                result,
                isFirstEmail,
                email.address,
                context,
                isFirstEmail && result.lastOrNull() is Item.MainData,
                { onContactInfoClicked(StringClickableItem.EMAIL, email.address) },
                { onContactInfoLongClicked(StringLongClickableItem.EMAIL, email.address) }
            )
            isFirstEmail = false
        }

        // true when any phone passes the personal filter.
        val isSmsEnabled = contact.phones.any(smsSuitablePhonesFilter.personalPhonesFilter())

        if (userMessagingState.isSmsEnabled && isSmsEnabled) {
            // Divided from the row above only when that row is MainData.
            result += Item.MainData.Action(
                iconResId = R.drawable.ic_chat_blue,
                titleText = context.getString(R.string.label_sms),
                showDivider = result.lastOrNull() is Item.MainData
            ) {
                onContactActionClicked(SimpleClickableItem.SMS_CHAT)
            }
        }

        // Tracks whether the info section has started, as in the other builders.
        var needSectionDivider = false

        // The company row is always the first of this section and gets no divider argument.
        contact.company?.takeIf { it.isNotBlank() }?.let { company ->
            addCompanyItem(
                result,
                company,
                context
            )
            needSectionDivider = true
        }

        // Marked first only when there is no company row.
        contact.jobTitle?.takeIf { it.isNotBlank() }?.let { title ->
            addJobItem(
                result,
                !needSectionDivider,
                title,
                context,
                false
            )
            needSectionDivider = true
        }

        // Draws a divider when company or job is present.
        contact.location?.takeIf { it.isNotBlank() }?.let { location ->
            addLocationItem(
                result,
                location,
                context,
                needSectionDivider
            )
            needSectionDivider = true
        }

        // Draws a divider only when there is no location row and an earlier section row exists.
        // With company set and location blank it is true; with location set it is false.
        contact.note?.takeIf { it.isNotBlank() }?.let { note ->
            result += Item.Info(
                R.drawable.ic_notes,
                note,
                context.getString(R.string.hint_note),
                contact.location.isNullOrBlank() && needSectionDivider
            )

            needSectionDivider = true
        }

        // Same rule keyed on the note. The website is the only info row here with a tap action,
        // which passes the website to onContactInfoClicked.
        contact.website?.takeIf { it.isNotBlank() }?.let { website ->
            result += Item.Info(
                R.drawable.ic_link,
                website,
                context.getString(R.string.hint_website),
                contact.note.isNullOrBlank() && needSectionDivider
            ) { onContactInfoClicked(StringClickableItem.URL, website) }

            needSectionDivider = true
        }

        // Always called for personal contacts, whatever the view mode.
        addGroupItem(
            result,
            contact.groups,
            context,
            needSectionDivider
        )

        // Unlike the call-log builder, no phone validity is checked before adding the block row.
        if (showBlockNumber) {
            val blockProperties = blockNumberPropertiesFor(isBlocked)
            // The handler is called with an empty string; no number from this list is passed to
            // it.
            result += Item.ExtraAction.BlockNumber(
                iconResId = blockProperties.iconResId,
                titleTextResId = blockProperties.labelResId,
                showDivider = false,
                colorResId = blockProperties.colorAttrRes,
                onClick = { onBlockUnblockNumberClicked("") }
            )
        }

        return result
    }

    /**
     * Builds a mobile contact's card. It is like the personal builder but has a department row and
     * no note or website.
     */
    private fun adapterContactItemsByMobileContact(
        contact: MobileContact,
        userMessagingState: UserMessagingState,
        showBlockNumber: Boolean,
        isBlocked: Boolean,
        onContactPhoneClickedWithBottomSheet: (MobileContact.Phone) -> Unit,
        onContactPhoneClickedWithoutBottomSheet: (String) -> Unit,
        onContactActionClicked: (SimpleClickableItem) -> Unit,
        onContactInfoClicked: (StringClickableItem, String) -> Unit,
        onContactInfoLongClicked: (StringLongClickableItem, String) -> Boolean,
        onBlockUnblockNumberClicked: (String) -> Unit
    ): ArrayList<Item> {
        // Steps append in a fixed order because divider decisions read this list.
        val result = arrayListOf<Item>()

        // The first-phone flag comes from the index, so only phones[0] is marked first. No
        // validity filter is applied.
        contact.phones.forEachIndexed { index, phone ->
            val phoneNumber = PhoneUtils.formatExtensionOrPhoneNumber(phone.number) ?: phone.number
            addPhoneItem(
                result,
                index == 0,
                phoneNumber,
                mobilePhoneTypeLabel(phone.type, context),
                if (phone.isPrimary) {
                    Item.MainData.Phone.PrimaryState.PRIMARY
                } else {
                    Item.MainData.Phone.PrimaryState.NOT_PRIMARY
                },
                { onContactPhoneClickedWithBottomSheet(phone) },
                { onContactInfoLongClicked(StringLongClickableItem.PHONE, phone.number) },
                { onContactPhoneClickedWithoutBottomSheet(phone.number) }
            )
        }

        // Applies the same first-email flag and divider rule as in the personal builder.
        var isFirstEmail = true

        contact.emails.forEach { email ->
            addEmailItem(
                result,
                isFirstEmail,
                email.address,
                context,
                isFirstEmail && result.lastOrNull() is Item.MainData,
                { onContactInfoClicked(StringClickableItem.EMAIL, email.address) },
                { onContactInfoLongClicked(StringLongClickableItem.EMAIL, email.address) }
            )
            isFirstEmail = false
        }

        // This tests every phone, so SMS is offered when any phone passes the mobile filter.
        val isSmsEnabled = contact.phones.any(smsSuitablePhonesFilter.mobilePhonesFilter())

        // Offered only when SMS is enabled for the user as well.
        if (userMessagingState.isSmsEnabled && isSmsEnabled) {
            // The divider depends on whether the last row is MainData.
            result += Item.MainData.Action(
                iconResId = R.drawable.ic_chat_blue,
                titleText = context.getString(R.string.label_sms),
                showDivider = result.lastOrNull() is Item.MainData
            ) {
                onContactActionClicked(SimpleClickableItem.SMS_CHAT)
            }
        }

        // Becomes true once company, department, job or location is added.
        var needSectionDivider = false

        // Company opens the section with no divider argument.
        contact.company?.takeIf { it.isNotBlank() }?.let { company ->
            addCompanyItem(
                result,
                company,
                context
            )
            needSectionDivider = true
        }

        // Marked first only when no company row came before it.
        contact.department?.takeIf { it.isNotBlank() }?.let { department ->
            addDepartmentItem(
                result,
                !needSectionDivider,
                department,
                context,
                false
            )
            needSectionDivider = true
        }

        // Marked first only when neither company nor department came before it.
        contact.jobTitle?.takeIf { it.isNotBlank() }?.let { title ->
            addJobItem(
                result,
                !needSectionDivider,
                title,
                context,
                false
            )
            needSectionDivider = true
        }

        // Draws a divider when any earlier section row exists.
        contact.location?.takeIf { it.isNotBlank() }?.let { location ->
            addLocationItem(
                result,
                location,
                context,
                needSectionDivider
            )
            needSectionDivider = true
        }

        // Always added for mobile contacts, whatever the view mode.
        addGroupItem(
            result,
            contact.groups,
            context,
            needSectionDivider
        )

        // The block row passes an empty string to the handler, as in the personal builder.
        if (showBlockNumber) {
            val blockProperties = blockNumberPropertiesFor(isBlocked)
            result += Item.ExtraAction.BlockNumber(
                iconResId = blockProperties.iconResId,
                titleTextResId = blockProperties.labelResId,
                showDivider = false,
                colorResId = blockProperties.colorAttrRes,
                onClick = { onBlockUnblockNumberClicked("") }
            )
        }

        return result
    }

    /**
     * Builds a conference bridge card: one work phone, the conference code, and an optional host
     * id.
     */
    private fun adapterContactItemsByConferenceBridgeContact(
        contact: ConferenceBridgeContact,
        onContactPhoneClickedWithBottomSheet: (ConferenceBridgeContact) -> Unit,
        onContactInfoLongClicked: (StringLongClickableItem, String) -> Boolean
    ): ArrayList<Item> {
        val result = arrayListOf<Item>()

        // The number is shown formatted when possible, but the long-tap callback gets the raw
        // value.
        val phone = contact.phoneNumber
        val formattedPhone = PhoneUtils.formatExtensionOrPhoneNumber(phone) ?: phone
        // A tap hands the whole contact to the callback, not a phone object.
        addPhoneItem(
            result,
            true,
            formattedPhone,
            context.getString(R.string.phone_type_work),
            Item.MainData.Phone.PrimaryState.NOT_APPLICABLE,
            { onContactPhoneClickedWithBottomSheet(contact) },
            { onContactInfoLongClicked(StringLongClickableItem.PHONE, phone) }
        )

        // The conference code row is added unconditionally, with no icon and no divider, and no
        // blank check.
        result += Item.Info(
            iconResId = null,
            infoText = contact.conferenceCode,
            hintText = context.getString(R.string.hint_conference_code),
            showDivider = false
        )

        // The host id row is added only when the host id is non-blank.
        contact.hostId?.takeIf { it.isNotBlank() }?.let { hostId ->
            result += Item.Info(
                iconResId = null,
                infoText = hostId,
                hintText = context.getString(R.string.hint_conference_host_id),
                showDivider = false
            )
        }

        return result
    }

    /**
     * Groups the three resource ids that differ between block and unblock rows, so that all three
     * builders use the same choice.
     */
    private data class BlockNumberProperties(
        @androidx.annotation.StringRes val labelResId: Int,
        @androidx.annotation.AttrRes val colorAttrRes: Int,
        @androidx.annotation.DrawableRes val iconResId: Int
    )
}
