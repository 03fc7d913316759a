/*
 * Subclasses decide how one text or one number matches; the helpers stop at the first hit and
 * return false for an empty list.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

abstract class FieldsMatcher {

    abstract fun matchesText(text: String?): Boolean

    abstract fun matchesNumber(number: String): Boolean

    fun matchesAnyField(fields: List<String?>): Boolean =
        fields.any { field -> matchesText(field) }

    fun matchesAnyNumber(numbers: List<String>): Boolean =
        numbers.any { number -> matchesNumber(number) }
}
