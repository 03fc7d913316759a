/*
 * Affiliation values in declaration order, so ordinal rises from OUTCAST to CREATOR.
 */
package net.evvotec.sip.domain.model.messaging

enum class Affiliation {
    OUTCAST,
    NONE,
    MEMBER,
    ADMIN,
    OWNER,
    CREATOR;
}
