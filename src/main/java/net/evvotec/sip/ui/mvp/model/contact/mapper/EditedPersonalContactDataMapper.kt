package net.evvotec.sip.ui.mvp.model.contact.mapper

import javax.inject.Inject
import net.evvotec.sip.di.application.user.contact.ContactScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact.DataField

@ContactScope
class EditedPersonalContactDataMapper @Inject constructor(
    val phoneParser: IPhoneParser
) {

    /**
     * Replaces any existing single-valued field of this type. A null value stores an empty field.
     */
    fun EditedPersonalContact.putDataField(dataType: EditedPersonalContact.DataType, value: String?) {
        singleFields[dataType] = DataField(value ?: "")
    }

    fun createContact(id: String, accessAllowed: Boolean): EditedPersonalContact =
        EditedPersonalContact(
            id = id,
            accessAllowed = accessAllowed,
            singleFields = mutableMapOf(),
            multiFields = mutableMapOf()
        ).also { contact ->
            // Phones and emails start with no rows; every single-valued type starts as an empty
            // field.
            EditedPersonalContact.DataType.entries.filter {
                when (it) {
                    EditedPersonalContact.DataType.PHONE,
                    EditedPersonalContact.DataType.EMAIL -> false
                    else -> true
                }
            }.forEach { dataType ->
                contact.singleFields[dataType] = DataField()
            }
        }

    /**
     * Returns null both when the type has no entry and when the stored value is blank.
     */
    fun EditedPersonalContact.getFieldValue(dataType: EditedPersonalContact.DataType): String? =
        singleFields[dataType]?.value?.takeIf { it.isNotBlank() }

}
