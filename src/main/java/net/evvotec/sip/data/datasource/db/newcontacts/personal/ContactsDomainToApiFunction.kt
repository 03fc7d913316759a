/*
 * Converts a domain PersonalContact straight into the API PrivateContactEntity, without building a
 * database row. It uses the same fixed provider and contact type as contactsDomainToDb and the
 * shared ContactPersonalMapper.toPhoneTypeKey for phone names.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class ContactsDomainToApiFunction(
) : (@ParameterName("contact") PersonalContact) -> PrivateContactEntity {

    /**
     * Empty email or phone lists are sent as null. Every email is named "other", and phones carry
     * only the type key, raw number and primary flag, with codes null.
     */
    override fun invoke(pContact: PersonalContact): PrivateContactEntity {
        val emails = pContact.emails.takeIf { it.isNotEmpty() }?.map { email ->
            PrivateContactEntity.Email(
                name = "other",
                address = email.address
            )
        }?.toTypedArray()
        val phones = pContact.phones.takeIf { it.isNotEmpty() }?.map { phone ->
            PrivateContactEntity.Phone(
                name = ContactPersonalMapper.toPhoneTypeKey(phone.type),
                number = phone.number,
                isPrimary = phone.isPrimary,
                codes = null
            )
        }?.toTypedArray()

        // The domain id fills both id and externalId. Company, job and location pass through as
        // nullable domain values and are not turned into empty strings.
        return PrivateContactEntity(
            id = pContact.id,
            externalId = pContact.id,
            provider = "org.example.voiceapp",
            isExclusive = false,
            contactType = "privateContact.personalContact",
            details = PrivateContactEntity.Details(
                displayName = pContact.displayName,
                phoneticLastName = pContact.phoneticLastName,
                phoneticFirstName = pContact.phoneticFirstName,
                company = pContact.company,
                job = pContact.jobPosition,
                location = pContact.address,
                emails = emails,
                phones = phones
            )
        )
    }
}
