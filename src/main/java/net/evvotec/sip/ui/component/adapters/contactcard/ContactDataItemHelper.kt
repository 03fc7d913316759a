/*
 * Builds the ordered list of rows for a contact card by branching on the concrete contact kind.
 * Phone rows come first, then email rows, then info rows with a closing group row, and personal
 * and mobile contacts can end with a block or unblock action. The caller's callbacks are captured
 * in each row's lambdas, so taps on a row call back into the caller with the raw number or value.
 * The caller's setItemVisible shows or hides the chat and SMS entries, which are not part of the
 * returned list. Flags such as hasMainData carry state from one info row to the next so that the
 * divider lands on the intended row, and the top-level ArrayList extensions wrap Item construction
 * with fixed hint strings and optional icons.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.domain.extensions.isInternalUser
import net.evvotec.sip.domain.extensions.primaryPhoneNumber
import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter
import net.evvotec.sip.domain.model.messaging.UserMessagingState
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataAdapter.Item
import net.evvotec.sip.ui.mvp.model.contactcard.SimpleClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem
import net.evvotec.sip.ui.mvp.views.IContactCardView
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Holds a Context for string lookups and a filter that picks which phones count as SMS-capable for
 * directory contacts. Each createItems call builds a new list.
 */
class ContactDataItemHelper(
    val context: Context,
    private val smsSuitablePhonesFilter: SmsSuitablePhonesFilter
) {

    var selectedNumber: String = ""

    /**
     * Returns a new list on each call. A null contact gives an empty list and no setItemVisible
     * calls. Only the directory branch toggles CHAT. The conference bridge branch never calls
     * setItemVisible.
     */
    fun createItems(
        contact: Contact?,
        userMessagingState: UserMessagingState,
        viewMode: IContactCardView.ViewMode,
        showBlockNumber: Boolean,
        isBlocked: Boolean,
        onCall: (Any) -> Unit,
        setItemVisible: (Boolean, SimpleClickableItem) -> Unit,
        onItemClick: (StringClickableItem, String) -> Unit,
        onItemLongClick: (StringLongClickableItem, String) -> Boolean,
        onMessage: (String) -> Unit,
        onBlock: (String) -> Unit
    ): ArrayList<Item> {
        val filter = smsSuitablePhonesFilter
        val context = context
        // SMS visibility in every branch also depends on this flag.
        val isSmsEnabled = userMessagingState.isSmsMessagingEnabled
        val items = ArrayList<Item>()

        when (contact) {
            is ActiveDirectoryContact -> {
                // The extension row, when present, goes before every phone row. It always has its
                // own icon and is always enabled. Its click uses the EXTENSION click type with the
                // raw number, not onCall.
                val secondaryContactInfo = contact.extension
                if (secondaryContactInfo != null) {
                    val primaryState = when (secondaryContactInfo.isPrimary) {
                        true -> Item.MainData.Phone.PrimaryState.PRIMARY
                        else -> Item.MainData.Phone.PrimaryState.NOT_PRIMARY
                    }
                    val phoneNumber = secondaryContactInfo.number
                    // Shows the full number when getFullNumber yields one, else the raw number.
                    val formattedNumber = PhoneUtils.getFullNumber(phoneNumber) ?: phoneNumber
                    items += Item.MainData.Phone(
                        R.drawable.ic_cc_extension,
                        formattedNumber,
                        context.getString(R.string.phone_extension),
                        primaryState,
                        true,
                        { onItemClick(StringClickableItem.EXTENSION, phoneNumber) },
                        { onItemLongClick(StringLongClickableItem.EXTENSION, phoneNumber) },
                        { onMessage(phoneNumber) },
                    )
                }
                val details = contact.details
                val phones = details?.phones
                phones?.let {
                    // Index i counts over the dialable phones only. If the first dialable phone
                    // then fails isCallableNumber, no phone row gets the icon or the enabled flag.
                    it.filter { phone -> PhoneUtils.isDialableNumber(phone.number) }
                        .forEachIndexed { i, phone ->
                            val formattedNumber = PhoneUtils.getFullNumber(phone.number) ?: phone.number
                            if (PhoneUtils.isCallableNumber(formattedNumber)) {
                                val showTopDivider =
                                    secondaryContactInfo == null && i == 0
                                // An ordinal outside the mapping throws here and aborts building
                                // the whole list.
                                val phoneType = phone.type.activeDirectoryPhoneLabel(context)
                                val primaryState = when (phone.isPrimary) {
                                    true -> Item.MainData.Phone.PrimaryState.PRIMARY
                                    else -> Item.MainData.Phone.PrimaryState.NOT_PRIMARY
                                }
                                // The formatted number and the type label go into addPhoneItem's
                                // second and third slots. The icon and the enabled flag are both
                                // true only for the first row, and only when there is no extension
                                // row.
                                items.addPhoneItem(
                                    showTopDivider,
                                    formattedNumber,
                                    phoneType,
                                    primaryState,
                                    secondaryContactInfo == null && i == 0,
                                    { onCall(phone) },
                                    { onItemLongClick(StringLongClickableItem.PHONE, phone.number) },
                                    { onMessage(phone.number) },
                                )
                            }
                        }
                }
                // A blank email gets no row. The email row is enabled only when the unfiltered
                // phones list is null or empty, so phones that are all non-dialable still disable
                // it.
                details?.email?.takeIf { it.isNotBlank() }?.let { email ->
                    items.addActionItem(
                        true,
                        email,
                        context,
                        phones.isNullOrEmpty(),
                        { onItemClick(StringClickableItem.EMAIL, email) },
                        { onItemLongClick(StringLongClickableItem.EMAIL, email) }
                    )
                }
                // CHAT is shown only in CONTACT_CARD mode, with messaging enabled and an assigned
                // jid.
                setItemVisible(
                    viewMode == IContactCardView.ViewMode.CONTACT_CARD && userMessagingState.isMessagingEnabled && JidUtils.isAssignedJid(contact.jid),
                    SimpleClickableItem.CHAT
                )
                // The filter chooses a predicate from two inputs: whether the contact is an
                // internal user and whether an extension exists. Comparing with true turns a null
                // phones list into false.
                val hasSmsSuitablePhone = phones?.any(
                    filter.selectPhoneFilter(
                        contact.isInternalUser(),
                        secondaryContactInfo != null
                    )
                ) == true
                setItemVisible(
                    viewMode == IContactCardView.ViewMode.CONTACT_CARD && isSmsEnabled && hasSmsSuitablePhone,
                    SimpleClickableItem.SMS_CHAT
                )
                // Hunt-group contacts get no info rows, and that includes the group row.
                if (contact.type != Contact.Type.HUNT_GROUP) {
                    // Only the first present row among department, job title, office location and
                    // group gets showDivider. For example, with no department but a job title, the
                    // job title row gets the divider and the later rows do not.
                    var hasMainData = false
                    details?.department?.takeIf { it.isNotBlank() }?.let {
                        items.addOptionalDetailInfo(false, it, context, true)
                        hasMainData = true
                    }
                    details?.jobTitle?.takeIf { it.isNotBlank() }?.let {
                        items.addOptionalLabelInfo(false, it, context, !hasMainData)
                        hasMainData = true
                    }
                    details?.officeLocation?.takeIf { it.isNotBlank() }?.let {
                        items.addOptionalIconInfo(false, it, context, !hasMainData)
                        hasMainData = true
                    }
                    if (viewMode == IContactCardView.ViewMode.CONTACT_CARD) {
                        items.addGroupInfo(contact.group, context, !hasMainData)
                    }
                }
            }
            is PersonalContact -> {
                val phones = contact.phones
                // Every personal phone becomes a row, with no dialable or callable check. Only the
                // first row gets the icon and the enabled flag.
                phones.forEachIndexed { i, phone ->
                    val showTopDivider = i == 0
                    val formattedNumber = PhoneUtils.getFullNumber(phone.number) ?: phone.number
                    val phoneType = phone.type.personalPhoneLabel(context)
                    val primaryState = when (phone.isPrimary) {
                        true -> Item.MainData.Phone.PrimaryState.PRIMARY
                        else -> Item.MainData.Phone.PrimaryState.NOT_PRIMARY
                    }
                    items.addPhoneItem(
                        showTopDivider,
                        formattedNumber,
                        phoneType,
                        primaryState,
                        i == 0,
                        { onCall(phone) },
                        { onItemLongClick(StringLongClickableItem.PHONE, phone.number) },
                        { onMessage(phone.number) },
                    )
                }
                // Blank addresses are skipped. Email rows have no icon and are enabled only when
                // the contact has no phones.
                contact.emails.filter { it.address.isNotBlank() }.forEach { email ->
                    items.addActionItem(
                        false,
                        email.address,
                        context,
                        phones.isEmpty(),
                        { onItemClick(StringClickableItem.EMAIL, email.address) },
                        { onItemLongClick(StringLongClickableItem.EMAIL, email.address) }
                    )
                }
                // Unlike the directory branch, the personal branch checks each number directly and
                // ignores the view mode.
                val hasSmsPhone = phones.any {
                    PhoneUtils.isNumberForSMS(it.number)
                }
                setItemVisible(
                    isSmsEnabled && hasSmsPhone,
                    SimpleClickableItem.SMS_CHAT
                )
                // The divider rule differs from the directory branch: the job position row never
                // gets a divider, and the company row gets one only when an earlier row exists.
                // With a job position and a company, the job row has no divider, the company row
                // has one, and the group row has none.
                var hasJobTitle = false
                var hasMainData = false
                contact.jobPosition?.takeIf(String::isNotBlank)?.let {
                    items.addStringInfo(it, context, false)
                    hasMainData = true
                    hasJobTitle = true
                }
                contact.address?.takeIf(String::isNotBlank)?.let {
                    // The address row shows the detail icon only when there is no job position
                    // row. It never gets a divider.
                    items.addOptionalDetailInfo(!hasJobTitle, it, context, false)
                    hasMainData = true
                }
                contact.company?.takeIf(String::isNotBlank)?.let {
                    items.addOptionalIconInfo(true, it, context, hasMainData)
                    hasMainData = true
                }
                contact.notes?.takeIf(String::isNotBlank)?.let {
                    // The notes row uses the employee-id icon and hint. It gets a divider only
                    // when there is no company row and an earlier row exists.
                    val showDivider = contact.company.isNullOrBlank() && hasMainData
                    items += Item.Info(
                        R.drawable.ic_cc_employee_id,
                        it,
                        context.getString(R.string.employee_id),
                        showDivider
                    )
                    hasMainData = true
                }
                // The url row uses the place icon and the address hint. It is the only clickable
                // info row here, and a tap routes to URL with the value.
                contact.url?.takeIf(String::isNotBlank)?.let { address ->
                    val showDivider = contact.notes.isNullOrBlank() && hasMainData
                    items += Item.Info(
                        R.drawable.ic_cc_place,
                        address,
                        context.getString(R.string.address),
                        showDivider
                    ) { onItemClick(StringClickableItem.URL, address) }
                    hasMainData = true
                }
                // The group row gets the divider only when no other info row was added.
                items.addGroupInfo(contact.group, context, !hasMainData)
                if (showBlockNumber) {
                    // Whether the contact is blocked picks the text, icon and color of the row.
                    // The number passed to onBlock is resolved at tap time. If primaryPhoneNumber
                    // is null and phones is empty, first() throws then.
                    val properties = getBlockNumberProperties(isBlocked)
                    items += Item.ExtraAction.BlockNumber(
                        properties.iconRes,
                        properties.textRes,
                        true,
                        properties.colorAttrRes
                    ) { onBlock(contact.primaryPhoneNumber ?: phones.first().number) }
                }
            }
            is MobileContact -> {
                // Phones whose getFullNumber result is null get no row, with no fallback to the
                // raw number. Index i still counts every phone, so if phone 0 is skipped no row
                // gets the icon or the enabled flag.
                val phones = contact.phones
                phones.forEachIndexed { i, phone ->
                    val formattedNumber = PhoneUtils.getFullNumber(phone.number)
                    if (null != formattedNumber) {
                        val showTopDivider = i == 0
                        val phoneType = phone.type.mobilePhoneLabel(context)
                        val showBottomDivider = i == 0
                        val primaryState = when (phone.isPrimary) {
                            true -> Item.MainData.Phone.PrimaryState.PRIMARY
                            else -> Item.MainData.Phone.PrimaryState.NOT_PRIMARY
                        }
                        items.addPhoneItem(
                            showTopDivider,
                            formattedNumber,
                            phoneType,
                            primaryState,
                            showBottomDivider,
                            { onCall(phone) },
                            { onItemLongClick(StringLongClickableItem.PHONE, phone.number) },
                            { onMessage(phone.number) },
                        )
                    }
                }
                // Every email is added, blank or not. Each has no icon and is disabled.
                contact.emails.forEach { email ->
                    items.addActionItem(
                        false,
                        email.address,
                        context,
                        false,
                        { onItemClick(StringClickableItem.EMAIL, email.address) },
                        { onItemLongClick(StringLongClickableItem.EMAIL, email.address) }
                    )
                }
                val hasSmsPhone = phones.any {
                    PhoneUtils.isNumberForSMS(it.number)
                }
                setItemVisible(
                    isSmsEnabled && hasSmsPhone,
                    SimpleClickableItem.SMS_CHAT
                )
                // The job row always has a divider. If there is no job, the first present row
                // among location, department and company gets it. Location shows its icon only
                // without a job row, and department only without a job or location row. For
                // example, with location and company only, location has its icon and the divider,
                // while company and group have no divider.
                var hasMainData = false
                var hasJobInfo = false
                contact.job?.takeIf(String::isNotBlank)?.let {
                    items.addStringInfo(it, context, true)
                    hasJobInfo = true
                    hasMainData = true
                }
                contact.location?.takeIf(String::isNotBlank)?.let {
                    items.addOptionalLabelInfo(!hasJobInfo, it, context, !hasMainData)
                    hasMainData = true
                    hasJobInfo = true
                }
                contact.department?.takeIf(String::isNotBlank)?.let {
                    items.addOptionalDetailInfo(!hasJobInfo, it, context, !hasMainData)
                    hasMainData = true
                }
                contact.company?.takeIf(String::isNotBlank)?.let {
                    items.addOptionalIconInfo(true, it, context, !hasMainData)
                    hasMainData = true
                }
                items.addGroupInfo(contact.group, context, !hasMainData)
                if (showBlockNumber) {
                    // Same block row and tap-time number choice as in the personal branch.
                    val properties = getBlockNumberProperties(isBlocked)
                    items += Item.ExtraAction.BlockNumber(
                        properties.iconRes,
                        properties.textRes,
                        true,
                        properties.colorAttrRes
                    ) { onBlock(contact.primaryPhoneNumber ?: phones.first().number) }
                }
            }
            is ConferenceBridgeContact -> {
                // Gives one phone row labeled as work, in NOT_APPLICABLE state and with no message
                // action. The click passes the whole contact to onCall.
                val number = contact.number
                val formattedNumber = PhoneUtils.getFullNumber(number) ?: number
                items.addNotApplicablePhoneItem(
                    formattedNumber,
                    context.getString(R.string.phone_work),
                    { onCall(contact) },
                    { onItemLongClick(StringLongClickableItem.PHONE, contact.number) }
                )
                // The dial-in code row is always added, blank or not. The host id row is added
                // only when it is non-blank.
                items += Item.Info(
                    name = contact.conferenceCode,
                    hint = context.getString(R.string.dialInCode)
                )
                contact.hostId?.takeIf(String::isNotBlank)?.let {
                    items += Item.Info(
                        name = it,
                        hint = context.getString(R.string.meeting_pin_code)
                    )
                }
            }
            // An unrecognized null contact yields the empty list.
            null -> {}
        }

        return items
    }

    /**
     * Bundles the string, drawable and theme attribute resource ids for the block action row.
     */
    class BlockNumberProperties(
        @StringRes val textRes: Int,
        @DrawableRes val iconRes: Int,
        @AttrRes val colorAttrRes: Int
    )

    companion object {
        /**
         * A blocked contact gets the unblock text and icon with the default text color attribute.
         * Otherwise the row gets the block text and icon with the error color attribute.
         */
        fun getBlockNumberProperties(isBlocked: Boolean) = when {
            isBlocked -> {
                BlockNumberProperties(
                    R.string.contact_card_unblock_button,
                    R.drawable.ic_unblock_number,
                    R.attr.uiTextDefault
                )
            }
            else -> {
                BlockNumberProperties(
                    R.string.contact_card_block_button,
                    R.drawable.ic_block_number,
                    R.attr.uiPrimaryError
                )
            }
        }
    }
}

/**
 * Adds an Action row whose first text is always the contact-permission string, with title as the
 * second. The role icon appears only when isWithIcon is set.
 */
fun ArrayList<ContactDataAdapter.Item>.addActionItem(
    isWithIcon: Boolean,
    title: String,
    context: Context,
    isEnabled: Boolean,
    onClickAction: () -> Unit,
    onLongClickAction: () -> Unit
) {
    add(
        ContactDataAdapter.Item.MainData.Action(
            if (isWithIcon) R.drawable.ic_role else null,
            context.getString(R.string.contact_card_contact_permission),
            title,
            isEnabled,
            onClickAction,
            onLongClickAction
        )
    )
}

/**
 * Forwards its arguments in order to the Phone row, adding the phone icon only when isWithIcon is
 * set. A null onSecondaryClickAction gives the row no secondary action.
 */
fun ArrayList<ContactDataAdapter.Item>.addPhoneItem(
    isWithIcon: Boolean,
    number: String,
    formattedNumber: String,
    primaryState: ContactDataAdapter.Item.MainData.Phone.PrimaryState,
    isEnabled: Boolean,
    onClickAction: () -> Unit,
    onLongClickAction: () -> Unit,
    onSecondaryClickAction: (() -> Unit)?,
) {
    add(
        ContactDataAdapter.Item.MainData.Phone(
            if (isWithIcon) R.drawable.ic_phone else null,
            number,
            formattedNumber,
            primaryState,
            isEnabled,
            onClickAction,
            onLongClickAction,
            onSecondaryClickAction,
        )
    )
}

/**
 * Always adds the icon and enables the row. The state is NOT_APPLICABLE, with no secondary action.
 */
fun ArrayList<ContactDataAdapter.Item>.addNotApplicablePhoneItem(
    number: String,
    formattedNumber: String,
    onClickAction: () -> Unit,
    onLongClickAction: () -> Unit
) {
    addPhoneItem(
        true,
        number,
        formattedNumber,
        ContactDataAdapter.Item.MainData.Phone.PrimaryState.NOT_APPLICABLE,
        true,
        onClickAction,
        onLongClickAction,
        null,
    )
}

/**
 * Always uses the address icon with the company hint string. isEnabled only sets showDivider.
 */
fun ArrayList<ContactDataAdapter.Item>.addStringInfo(
    title: String,
    context: Context,
    isEnabled: Boolean
) {
    add(
        ContactDataAdapter.Item.Info(
            R.drawable.ic_address,
            title,
            context.getString(R.string.contact_card_info_title_company),
            showDivider = isEnabled
        )
    )
}

/**
 * The address icon appears only when isIconShown is set. The hint is the address-title string, and
 * isEnabled only sets showDivider.
 */
fun ArrayList<ContactDataAdapter.Item>.addOptionalIconInfo(
    isIconShown: Boolean,
    title: String,
    context: Context,
    isEnabled: Boolean
) {
    add(
        ContactDataAdapter.Item.Info(
            if (isIconShown) R.drawable.ic_address else null,
            title,
            context.getString(R.string.contact_card_info_title_address),
            showDivider = isEnabled
        )
    )
}

/**
 * The when expression lists every Group value with no else, so a new Group value needs a branch
 * here. Personal and mobile groups get the attention icon with the personal-contact title. The
 * business and hunt-group values get an inline numeric icon id with the work-contact title. Every
 * group uses the unchangeable hint.
 */
fun ArrayList<ContactDataAdapter.Item>.addGroupInfo(
    groupType: Contact.Group,
    context: Context,
    isEnabled: Boolean
) {
    val (iconRes, titleRes) =
        when (groupType) {
            Contact.Group.MOBILE, Contact.Group.PERSONAL ->
                R.drawable.ic_attention to R.string.contact_card_info_title_personal_contact

            Contact.Group.BUSINESS, Contact.Group.HUNT_GROUP, Contact.Group.ADVANCED_HUNT_GROUP ->
                2131231403 to R.string.contact_card_info_title_work_contact
        }

    add(
        ContactDataAdapter.Item.Info(
            iconRes,
            context.getString(titleRes),
            context.getString(R.string.contact_card_info_title_unchangeable),
            showDivider = isEnabled
        )
    )
}

/**
 * The user icon appears only when isDetailShown is set. The hint is the details-title string.
 */
fun ArrayList<ContactDataAdapter.Item>.addOptionalDetailInfo(
    isDetailShown: Boolean,
    title: String,
    context: Context,
    isEnabled: Boolean
) {
    add(
        ContactDataAdapter.Item.Info(
            if (isDetailShown) R.drawable.ic_user else null,
            title,
            context.getString(R.string.contact_card_info_title_details),
            showDivider = isEnabled
        )
    )
}

/**
 * The address icon appears only when isLabelShown is set. The hint is the label-title string.
 */
fun ArrayList<ContactDataAdapter.Item>.addOptionalLabelInfo(
    isLabelShown: Boolean,
    title: String,
    context: Context,
    isEnabled: Boolean
) {
    add(
        ContactDataAdapter.Item.Info(
            if (isLabelShown) R.drawable.ic_address else null,
            title,
            context.getString(R.string.contact_card_info_title_label),
            showDivider = isEnabled
        )
    )
}
