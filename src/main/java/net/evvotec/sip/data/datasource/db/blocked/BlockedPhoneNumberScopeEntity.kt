package net.evvotec.sip.data.datasource.db.blocked

/**
 * Two blocked-number scopes, user and organization, each with a lowercase text label.
 */
enum class BlockedPhoneNumberScopeEntity(val label: String) {
    USER("user"),
    ORGANIZATION("organization");

    companion object
}
