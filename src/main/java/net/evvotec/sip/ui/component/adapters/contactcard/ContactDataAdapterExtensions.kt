/*
 * Turns the phone-type enums of three contact models into localized phone labels, with one
 * extension for each contact kind; the contact card item builder calls these for each phone row.
 * Each mapping switches on the ordinal, so several constants can share one label. Reordering a
 * type's constants changes its labels. An ordinal past the listed ones throws
 * NoWhenBranchMatchedException.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

// Labels are chosen by each type's position in its enum declaration.
internal fun ActiveDirectoryContact.Phone.Type.activeDirectoryPhoneLabel(context: Context): String = when (ordinal) {
    // Ordinals 0 and 1 both map to the work label. Ordinals 0 to 5 are covered.
    0,
    1 -> context.getString(R.string.phone_work)
    2 -> context.getString(R.string.phone_home)
    3 -> context.getString(R.string.phone_mobile)
    4 -> context.getString(R.string.phone_fax)
    5 -> context.getString(R.string.phone_other)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Covers eight ordinals in pairs where they share a label: 0 mobile, 1–2 work, 3–4 fax, 5 home,
 * 6–7 other.
 */
internal fun MobileContact.Phone.Type.mobilePhoneLabel(context: Context): String = when (ordinal) {
    0 -> context.getString(R.string.phone_mobile)
    1,
    2 -> context.getString(R.string.phone_work)
    3,
    4 -> context.getString(R.string.phone_fax)
    5 -> context.getString(R.string.phone_home)
    6,
    7 -> context.getString(R.string.phone_other)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Only this mapping uses the pager label. Ordinals 5 and above throw.
 */
internal fun PersonalContact.Phone.Type.personalPhoneLabel(context: Context): String = when (ordinal) {
    0 -> context.getString(R.string.phone_work)
    1 -> context.getString(R.string.phone_mobile)
    2 -> context.getString(R.string.phone_fax)
    3 -> context.getString(R.string.phone_pager)
    4 -> context.getString(R.string.phone_other)
    else -> throw NoWhenBranchMatchedException()
}
