package net.evvotec.sip.domain.model.contact

/**
 * Callers always get a non-null string, empty when no digits remain.
 */
interface IPhoneParser {
    /**
     * Purifies a string, trying to eliminate any non-numeric characters, and tries to parse it.
     * If parsing succeeds, returns the national number without the country code.
     * If failed returns the purified string, or an empty string if nothing is left.
     * @return national number without country code, or the purified number.
     */
    fun normalize(number: String): String
}
