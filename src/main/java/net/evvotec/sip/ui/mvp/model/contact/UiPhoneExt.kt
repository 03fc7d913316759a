/*
 * Turns a phone's numeric type into a display label. The app's negative types map to app strings,
 * common platform types to the app's own strings, and any other type to the platform's contact
 * label. getPhoneTypeLabel handles the negative cases and optional lowercasing, then defers to
 * getPhoneTypeName for the rest.
 */
package net.evvotec.sip.ui.mvp.model.contact

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN
import android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_HOME
import android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
import android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
import android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_WORK
import java.util.Locale
import net.evvotec.sip.R

// Negative values are the app's own phone types
fun UiPhone.getPhoneTypeLabel(context: Context, lowercase: Boolean): String = when (this.type) {
    -3 -> context.getString(R.string.common_phone_type_fax)
    -2 -> context.getPhoneTypeName(TYPE_WORK)
    -1 -> context.getString(R.string.common_phone_type_custom)
    else -> context.getPhoneTypeName(this.type)
}.orEmpty().let { if (lowercase) it.lowercase(Locale.getDefault()) else it }

/**
 * Five platform types map to app strings. Any other type, TYPE_CUSTOM included, goes to the
 * platform's getTypeLabel with no custom label, and the nullable result is returned as is.
 */
fun Context.getPhoneTypeName(type: Int) = when (type) {
    TYPE_HOME -> getString(R.string.common_phone_type_home)
    TYPE_MOBILE -> getString(R.string.common_phone_type_mobile)
    TYPE_WORK -> getString(R.string.common_phone_type_work)
    TYPE_OTHER -> getString(R.string.common_phone_type_other)
    TYPE_COMPANY_MAIN -> getString(R.string.common_phone_type_company_main)
    else -> CommonDataKinds.Phone.getTypeLabel(resources, type, null)?.toString()
}
