/*
 * Maps integer affiliation codes from -2 to 3 to constants. fromInt reads a prebuilt table, so an
 * unlisted code such as 7 yields NONE, the same as -1.
 */
package net.evvotec.sip.data.model.messaging.db

enum class AffiliationObject (val code: Int) {
    OUTCAST(-2),
    NONE(-1),
    MEMBER(0),
    ADMIN(1),
    OWNER(2),
    CREATOR(3);

    companion object {
        private val byCode = values().associateBy { it.code }

        fun fromInt(code: Int): AffiliationObject {
            return byCode[code] ?: NONE
        }
    }
}
