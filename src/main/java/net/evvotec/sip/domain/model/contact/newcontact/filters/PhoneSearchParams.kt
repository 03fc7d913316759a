/*
 * Describes a phone search by two strings: searchNumber in display form, and parsedSearchNumber as
 * normalized by the IPhoneParser. One variant starts from a number plus an optional DTMF code, the
 * other from a jid.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.utils.extensions.formatPhoneNumberOrEmpty
import net.evvotec.sip.utils.extensions.maskPhoneNumber

abstract class PhoneSearchParams(protected val phoneParser: IPhoneParser) {
    abstract val searchNumber: String
    abstract val parsedSearchNumber: String

    class ByNumberOrExtension(
        val number: String,
        phoneParser: IPhoneParser,
        val dtmfCode: String? = null,
        var concatDtmf: Boolean = true,
    ) : PhoneSearchParams(phoneParser) {
        /**
         * These getters recompute on every read, so changing concatDtmf changes later results.
         */
        override val searchNumber: String
            get() = number
                .formatPhoneNumberOrEmpty()
                .run {
                    if (concatDtmf) this.maskPhoneNumber(dtmfCode) else this
                }

        override val parsedSearchNumber: String
            get() = phoneParser.normalize(number)
                .run {
                    if (concatDtmf) this.maskPhoneNumber(dtmfCode) else this
                }

        override fun toString(): String =
            "ByNumberOrExtension(number=$number, dtmfCode=$dtmfCode, concatDtmf=$concatDtmf)"
    }

    class ByJidAsNumber(val jid: String, phoneParser: IPhoneParser) : PhoneSearchParams(phoneParser) {
        /**
         * substringBefore returns the whole jid when it has no '@', and "1234@host" gives "1234".
         * Both lazy values are computed once, on first read.
         */
        private val plainNumber = lazy { jid.substringBefore('@') }
        /**
         * The parser gets the full jid, domain included, not plainNumber.
         */
        private val parsedNumber = lazy { phoneParser.normalize(jid) }

        override val searchNumber: String
            get() = plainNumber.value

        override val parsedSearchNumber: String
            get() = parsedNumber.value

        override fun toString(): String = "ByJidAsNumber(jid=$jid)"
    }
}
