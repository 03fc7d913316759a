package net.evvotec.sip.ui.mvp.model.contact.mapper

import javax.inject.Inject
import net.evvotec.sip.di.application.user.contact.ContactScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact.DataField

@ContactScope
class EditedPersonalContactDataMapper @Inject constructor(
    private val phoneParser: IPhoneParser
) {

    /**
     * Replaces any existing field for this type, and is the only way extension types gain an
     * entry.
     */
    fun putDataField(contact: EditedPersonalContact, dataType: EditedPersonalContact.DataType, value: String?) {
        contact.dataFields[dataType] = DataField(value)
    }

    fun createContact(id: String, accessAllowed: Boolean): EditedPersonalContact =
        EditedPersonalContact(
            id = id,
            accessAllowed = accessAllowed,
            socialFields = mutableMapOf(),
            dataFields = mutableMapOf()
        ). also { contact ->
            // Extension types start without an empty field
            EditedPersonalContact.DataType.entries.filter {
                // The when has no else branch, so adding a DataType fails to compile until it is
                // listed here as pre-filled or not.
                when (it) {
                    EditedPersonalContact.DataType.FIRST_NAME,
                    EditedPersonalContact.DataType.MIDDLE_NAME,
                    EditedPersonalContact.DataType.LAST_NAME,
                    EditedPersonalContact.DataType.PHONE_HOME,
                    EditedPersonalContact.DataType.PHONE_OFFICE,
                    EditedPersonalContact.DataType.PHONE_MOBILE,
                    EditedPersonalContact.DataType.EMAIL,
                    EditedPersonalContact.DataType.COMPANY -> true
                    EditedPersonalContact.DataType.PHONE_HOME_EXT,
                    EditedPersonalContact.DataType.PHONE_OFFICE_EXT -> false
                }
            }.forEach { dataType ->
                contact.dataFields[dataType] = DataField()
            }
        }

    /**
     * Returns null both when the type has no entry, as with extension types never put, and when
     * the stored value is null.
     */
    fun getFieldValue(contact: EditedPersonalContact, dataType: EditedPersonalContact.DataType): String? =
        contact.dataFields[dataType]?.value

}
