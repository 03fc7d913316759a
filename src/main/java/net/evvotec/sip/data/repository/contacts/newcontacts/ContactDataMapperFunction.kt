/*
 * Wraps ContactMobileMapper.toContacts as an Rx Function, so raw phone book ContactData read by
 * the storage can be passed to map and turned into a list of MobileContact.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper
import net.evvotec.sip.data.datasource.storages.contact.IAndroidPhoneBookStorage
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

internal class ContactDataMapperFunction(private val mapper: ContactMobileMapper) :
    Function<IAndroidPhoneBookStorage.ContactData, List<MobileContact>> {
    override fun apply(data: IAndroidPhoneBookStorage.ContactData): List<MobileContact> = mapper.toContacts(data)
}
