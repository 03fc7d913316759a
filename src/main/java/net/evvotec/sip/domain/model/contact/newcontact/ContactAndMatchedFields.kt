/*
 * Pairs a Contact with a list of Field values; no check is made, so the list may be empty or
 * repeat a value.
 */
package net.evvotec.sip.domain.model.contact.newcontact

class ContactAndMatchedFields(
    val contact: Contact,
    val matchedFields: List<Field>
) {

    enum class Field {
        ALL,
        PHONE,
        NAME,
        PHONETIC_FIRST_NAME,
        PHONETIC_LAST_NAME,
        EMAIL,
        COMPANY,
        DEPARTMENT,
        JOB,
        ADDRESS,
        NOTE,
    }
}
