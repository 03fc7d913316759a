package net.evvotec.sip.data.datasource.db.blocked

/**
 * Two blocked-number types, each carrying a short text label.
 */
enum class BlockedPhoneNumberTypeEntity(val label: String) {
    VOICEMAIL("VM"),
    FULL("Full");

    companion object
}
