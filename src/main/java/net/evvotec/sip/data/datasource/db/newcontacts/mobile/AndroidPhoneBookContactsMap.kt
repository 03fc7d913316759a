/*
 * Groups Android phone book raw contacts by contact id and, for one id, picks either the raw
 * contact from a given account or a preferred one from another account.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.account.AccountInfo

@StabilityInferred(parameters = 1)
internal class AndroidPhoneBookContactsMap(private val contactsById: LinkedHashMap<Long, List<AndroidPhoneBookRawContact>>) {

    val keys: Set<Long> = contactsById.keys

    fun findByAccount(accountInfo: AccountInfo, contactId: Long): AndroidPhoneBookRawContact? {
        return contactsById[contactId]?.find { it.accountInfo == accountInfo }
    }

    /**
     * Example: if one id holds raw contacts from accounts A, B (type google.com) and C, and A is
     * passed in, the result is B. Without B it is C, the first entry not from A. An unknown id
     * gives null.
     */
    fun findPreferredContact(
        accountInfo: AccountInfo,
        contactId: Long
    ): AndroidPhoneBookRawContact? {
        // try to find contacts from other accounts, google has preference
        var contact: AndroidPhoneBookRawContact? = contactsById[contactId]
            ?.filterNot { it.accountInfo == accountInfo }
            ?.find { it.accountInfo.type == "google.com" }
        return if (contact != null) {
            contact
        } else {
            // try to find any contacts from other accounts
            contact = contactsById[contactId]
                ?.find { it.accountInfo != accountInfo }
            return contact
        }
    }
}
