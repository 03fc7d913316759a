package net.evvotec.sip.ui.component.adapters.contactcard

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Adds an action row whose first caption is always the contact-permission string; the caller's
 * title goes in the next slot. When isWithIcon is false the row is still added, just without the
 * role icon.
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
 * Appends one phone row. isWithIcon only decides whether the phone icon is set. A null
 * onSecondaryClickAction leaves the row without a secondary action.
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
    isVip: Boolean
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
            isVip
        )
    )
}

/**
 * Shortcut for a phone row that always has the icon, is enabled, is NOT_APPLICABLE as primary, has
 * no secondary action and is not VIP.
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
        false
    )
}

/**
 * Unlike the optional variants, this row always carries the address icon; its caption is the
 * company title.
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
            enabled = isEnabled
        )
    )
}

/**
 * The row is added either way; isIconShown only drops the icon, and the caption is the address
 * title.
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
            enabled = isEnabled
        )
    )
}

/**
 * Every group shares the unchangeable caption; only the icon and title differ between the personal
 * and work groups.
 */
fun ArrayList<ContactDataAdapter.Item>.addGroupInfo(
    groupType: Contact.Group,
    context: Context,
    isEnabled: Boolean
) {
    // This when has no else branch, so a new Contact.Group value will not compile until it is
    // mapped here.
    val (iconRes, titleRes) =
        when (groupType) {
            Contact.Group.MOBILE, Contact.Group.PERSONAL ->
                R.drawable.ic_attention to R.string.contact_card_info_title_personal_contact

            Contact.Group.ACTIVE_DIRECTORY, Contact.Group.TCM, Contact.Group.GOOGLE ->
                2131231403 to R.string.contact_card_info_title_work_contact
        }

    add(
        ContactDataAdapter.Item.Info(
            iconRes,
            context.getString(titleRes),
            context.getString(R.string.contact_card_info_title_unchangeable),
            enabled = isEnabled
        )
    )
}

/**
 * Same pattern as addOptionalIconInfo: the row is always added, with the user icon only when
 * isDetailShown is true.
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
            enabled = isEnabled
        )
    )
}

/**
 * The row is always added; the address icon appears only when isLabelShown is true, with the label
 * caption.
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
            enabled = isEnabled
        )
    )
}
