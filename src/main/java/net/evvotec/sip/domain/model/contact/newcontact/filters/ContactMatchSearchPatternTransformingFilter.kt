/*
 * Works out which fields of a contact a FieldsMatcher hits and returns their Field keys instead of
 * filtering contacts; a null matcher yields an empty list.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields

class ContactMatchSearchPatternTransformingFilter(
    private val matcher: FieldsMatcher?
) : IContactsMatchedFieldsFilter {
    fun collectMatchedFields(
        textFields: Map<ContactAndMatchedFields.Field, String?>,
        listFields: Map<ContactAndMatchedFields.Field, List<String>>?,
        phoneNumbers: List<String>
    ): ArrayList<ContactAndMatchedFields.Field> {
        val foundFields = ArrayList<ContactAndMatchedFields.Field>()
        for ((key, value) in textFields) {
            if (matcher?.matchesText(value) == true) {
                foundFields.add(key)
            }
        }
        // A null map is skipped; a key present in both maps and matched in both is added twice.
        listFields?.forEach { (key, value) ->
            if (matcher?.matchesAnyField(value) == true) {
                foundFields.add(key)
            }
        }
        // All numbers share the single PHONE key, added at most once here, after the text and list
        // keys.
        if (matcher?.matchesAnyNumber(phoneNumbers) == true) {
            foundFields.add(ContactAndMatchedFields.Field.PHONE)
        }
        return foundFields
    }
}
