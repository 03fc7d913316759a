/*
 * Converts between server private-contact entities and device raw contacts in both directions.
 * toRawContact turns one mobile-type entity into a RawContact with one data row per email, phone,
 * organization, location and name, each marked for insertion. toEntities does the reverse: it
 * folds each raw contact's rows back into entity details. Both directions use the same
 * ContactsContract type codes and the same additionalData slot indices, so a change on one side
 * must be mirrored on the other. assignMissingUuids fills in absent source ids, which toEntities
 * then uses as entity ids.
 */
package net.evvotec.sip.data.model.contact.mapper

import java.util.UUID
import net.evvotec.sip.data.datasource.db.newcontacts.common.PrivateContactsDataTypesMapper
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

@UserScope
class PrivateContactsDataMapper internal constructor(private val dataTypesMapper: PrivateContactsDataTypesMapper) {

    companion object {
        @JvmStatic
        fun assignMissingUuids(rawContacts: MutableList<RawContact>) {
            for (contact in rawContacts) {
                if (contact.sourceId.isNullOrEmpty()) {
                    contact.sourceId = UUID.randomUUID().toString()
                }
            }
        }
    }

    private val logger: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.HTTPS,
        AppFeature.User.Contacts.Mobile.Sync
    )

    /**
     * Only entities whose contactType is the mobile-contact type become a RawContact; any other
     * type yields null. The contact gets placeholder id -1 and state UNKNOWN, while each data row
     * gets id -1 and NEED_INSERT.
     */
    fun toRawContact(entity: PrivateContactEntity): RawContact? {
        return if ("privateContact.mobileContact" == entity.contactType) {
            val rawContact = RawContact(
                rawContactId = -1L,
                sourceId = entity.id,
                contactType = entity.contactType,
                state = State.UNKNOWN
            )

            // Emails with a null or blank address are dropped, which is why address!! below cannot
            // fail.
            entity.details.emails?.filter { !it.address.isNullOrBlank() }?.forEach { email ->

                val primaryData = email.address!!
                // Email type codes as used by ContactsContract
                val type = with(email) {
                    // Matching ignores case, and an unknown name falls back to 3, the same code as
                    // other; for example "Work" becomes 2 and "fax" becomes 3.
                    when {
                        name.equals("home", true) -> 1
                        name.equals("work", true) -> 2
                        name.equals("other", true) -> 3
                        name.equals("mobile", true) -> 4
                        else -> 3
                    }
                }
                rawContact.dataList.add(
                    RawContact.Data(
                        id = -1L,
                        mimeType = "vnd.android.cursor.item/email_v2",
                        primaryData = primaryData,
                        typeData = type,
                        state = State.NEED_INSERT
                    )
                )
            }

            entity.details.phones?.forEach { phone ->
                phone.number.let { number ->
                    phone.name.let { type ->
                        // Phone type codes as used by ContactsContract
                        val typeData = when {
                            // Two spellings collapse to one code, so "mobile" becomes 2 and
                            // toEntities later returns it as "mobilePhone"; unknown names fall to
                            // 7, like otherPhone.
                            type.equals("mobilePhone", true) ||
                                    type.equals("mobile", true) -> 2

                            type.equals("homePhone", true) ||
                                    type.equals("home", true) -> 1

                            type.equals("workPhone", true) -> 3
                            type.equals("phone", true) -> 10
                            type.equals("otherPhone", true) -> 7
                            else -> 7
                        }

                        rawContact.dataList.add(
                            RawContact.Data(
                                id = -1L,
                                mimeType = "vnd.android.cursor.item/phone_v2",
                                primaryData = number,
                                typeData = typeData,
                                state = State.NEED_INSERT
                            )
                        )
                    }
                }
            }

            // The organization row is written when either company or job is present. A row with
            // only a job gets an empty company as primary data, and department is kept only if
            // this row exists.
            if (!entity.details.company.isNullOrBlank() || !entity.details.job.isNullOrBlank()) {
                val data = RawContact.Data(
                    id = -1L,
                    mimeType = "vnd.android.cursor.item/organization",
                    primaryData = entity.details.company.orEmpty(),
                    typeData = 0,
                    state = State.NEED_INSERT
                )
                // Slots 1 and 2 of additionalData carry job and department, and toEntities reads
                // them back from the same indices.
                data.additionalData[1] = entity.details.job
                data.additionalData[2] = entity.details.department
                rawContact.dataList.add(data)
            }

            if (!entity.details.location.isNullOrBlank()) {
                rawContact.dataList.add(RawContact.Data(
                    id = -1L,
                    mimeType = "vnd.android.cursor.item/postal-address_v2",
                    primaryData = entity.details.location,
                    typeData = 1,
                    state = State.NEED_INSERT
                ))
            }


            if (!entity.details.displayName.isNullOrBlank()) {
                val data = RawContact.Data(
                    id = -1L,
                    mimeType = "vnd.android.cursor.item/name",
                    primaryData = entity.details.displayName,
                    typeData = 0,
                    state = State.NEED_INSERT
                )
                // Phonetic names go into slots 3 and 4 and are saved only when displayName is
                // non-blank.
                data.additionalData[3] = entity.details.phoneticLastName
                data.additionalData[4] = entity.details.phoneticFirstName
                rawContact.dataList.add(data)
            }
            rawContact
        } else {
            null
        }
    }

    /**
     * Builds one entity per raw contact, folding its data rows into Details, and sets accountType
     * on every entity. A raw contact without a contactType is treated as the mobile-contact type,
     * and the boolean argument is true exactly for that type.
     */
    fun toEntities(accountType: String, rawContacts: List<RawContact>) : Array<PrivateContactEntity> {
        return rawContacts.map { dto ->
            val emails = mutableListOf<PrivateContactEntity.Email>()
            val phones = mutableListOf<PrivateContactEntity.Phone>()
            var company: String? = null
            var job: String? = null
            var department: String? = null
            var location: String? = null
            // Stays empty when the contact has no name row.
            var displayName: String = ""
            var phoneticLastName: String? = null
            var phoneticFirstName: String? = null

            val typeContact = dto.contactType ?: "privateContact.mobileContact"
            // If several name, organization or postal rows exist, the last one wins. Emails and
            // phones accumulate, and rows of any other mime type are ignored.
            dto.dataList.forEach { data ->
                when (data.mimeType) {
                    "vnd.android.cursor.item/name" -> {
                        displayName = data.primaryData
                        // These casts assume the slots hold a String or null, as toRawContact
                        // writes them.
                        phoneticLastName = data.additionalData[3] as String?
                        phoneticFirstName = data.additionalData[4] as String?
                    }
                    "vnd.android.cursor.item/email_v2" -> {
                        // Inverse of the email mapping in toRawContact; codes outside 1 to 4
                        // become "other".
                        val mt = when (data.typeData) {
                            1 -> "home"
                            2 -> "work"
                            3 -> "other"
                            4 -> "mobile"
                            else -> "other"
                        }
                        val primaryData = data.primaryData

                        emails.add(PrivateContactEntity.Email(
                            name = mt,
                            address = primaryData
                        ))
                    }
                    "vnd.android.cursor.item/organization" -> {
                        company = data.primaryData
                        job = data.additionalData[1] as String?
                        department = data.additionalData[2] as String?
                    }
                    "vnd.android.cursor.item/postal-address_v2" -> {
                        location = data.primaryData
                    }
                    "vnd.android.cursor.item/phone_v2" -> {
                        val primaryData = data.primaryData
                        // Code 7 and any unknown code map to otherPhone. Codes 2 and 1 always come
                        // back as the long names mobilePhone and homePhone.
                        val phoneType = when (data.typeData) {
                            2 -> "mobilePhone"
                            1 -> "homePhone"
                            3 -> "workPhone"
                            10 -> "phone"
                            else -> "otherPhone"
                        }
                        phones.add(
                            PrivateContactEntity.Phone(
                                name = phoneType,
                                number = primaryData,
                                codes = null
                            )
                        )
                    }

                }
            }
            // sourceId is passed as both of the first two constructor arguments.
            val id = dto.sourceId
            PrivateContactEntity(
                id,
                id,
                accountType,
                typeContact == "privateContact.mobileContact",
                typeContact,
                PrivateContactEntity.Details(
                    displayName = displayName,
                    phoneticLastName = phoneticLastName,
                    phoneticFirstName = phoneticFirstName,
                    company = company,
                    job = job,
                    department = department,
                    location = location,
                    emails = emails.toTypedArray(),
                    phones = phones.toTypedArray()
                )
            )
        }.toTypedArray()
    }
}
