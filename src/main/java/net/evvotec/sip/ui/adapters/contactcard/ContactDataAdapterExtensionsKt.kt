/*
 * Turns the phone type of each of three contact sources into a localized display label, resolving
 * string resources through the given Context. Several types share one label: fax types show the
 * same label as their home or work counterpart, and custom types show the generic other label.
 * Each when is an expression with no else branch, so the compiler requires it to cover every Type
 * value and a new constant must be given a label here.
 */
package net.evvotec.sip.ui.adapters.contactcard

import android.content.Context
import net.serverdata.ringscape.R
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

fun ActiveDirectoryContact.Phone.Type.activeDirectoryPhoneTypeLabel(context: Context) = when (this) {
    ActiveDirectoryContact.Phone.Type.HOME -> context.getString(R.string.phone_type_home)
    ActiveDirectoryContact.Phone.Type.BUSINESS -> context.getString(R.string.phone_type_work)
    // A business fax number gets the same work label as BUSINESS, so the two cannot be told apart
    // in the UI.
    ActiveDirectoryContact.Phone.Type.Business_Fax -> context.getString(R.string.phone_type_work)
    ActiveDirectoryContact.Phone.Type.COMPANY_MAIN -> context.getString(R.string.phone_type_main)
    ActiveDirectoryContact.Phone.Type.MOBILE -> context.getString(R.string.phone_type_mobile)
    ActiveDirectoryContact.Phone.Type.OTHER -> context.getString(R.string.phone_type_other)
}

fun MobileContact.Phone.Type.mobilePhoneTypeLabel(context: Context) = when (this) {
    MobileContact.Phone.Type.MOBILE -> context.getString(R.string.phone_type_mobile)
    MobileContact.Phone.Type.HOME -> context.getString(R.string.phone_type_home)
    // Fax types reuse the plain home and work labels rather than a separate fax string.
    MobileContact.Phone.Type.HOME_FAX -> context.getString(R.string.phone_type_home)
    MobileContact.Phone.Type.WORK -> context.getString(R.string.phone_type_work)
    MobileContact.Phone.Type.WORK_FAX -> context.getString(R.string.phone_type_work)
    MobileContact.Phone.Type.MAIN -> context.getString(R.string.phone_type_main)
    MobileContact.Phone.Type.OTHER -> context.getString(R.string.phone_type_other)
    // CUSTOM does not show any custom text of its own; it falls back to the same other label as
    // OTHER.
    MobileContact.Phone.Type.CUSTOM -> context.getString(R.string.phone_type_other)
}

fun PersonalContact.Phone.Type.personalPhoneTypeLabel(context: Context) = when (this) {
    PersonalContact.Phone.Type.BUSINESS -> context.getString(R.string.phone_type_work)
    PersonalContact.Phone.Type.CELL -> context.getString(R.string.phone_type_mobile)
    PersonalContact.Phone.Type.HOME -> context.getString(R.string.phone_type_home)
    // Only personal contacts have a premise extension type, and it is the only type here with its
    // own dedicated string.
    PersonalContact.Phone.Type.PREMISE_EXTENSION -> context.getString(R.string.phone_type_premise_extension)
    PersonalContact.Phone.Type.OTHER -> context.getString(R.string.phone_type_other)
}
