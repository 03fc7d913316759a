/*
 * Mutable voicemail settings: PIN, greeting and transcription flags, notification and attachment
 * flags, and notification addresses. Equality and hashing are written by hand so that the address
 * array is compared by content rather than by reference. The PIN and custom-greeting flag take no
 * part in them, so settings that differ only in those count as equal.
 */
package net.evvotec.sip.domain.model.voicemail

data class VoicemailSettings constructor(
    var voicemailPin: String,
    var hasCustomGreeting: Boolean,
    val isTranscriptionPermitted: Boolean,
    var isTranscriptionEnabled: Boolean,
    var isNotificationsEnabled: Boolean,
    var notificationAddresses: Array<String>,
    var isAttachmentsEnabled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VoicemailSettings

        if (isTranscriptionPermitted != other.isTranscriptionPermitted) return false
        if (isTranscriptionEnabled != other.isTranscriptionEnabled) return false
        if (isNotificationsEnabled != other.isNotificationsEnabled) return false
        // contentEquals compares element by element in order, so ["a","b"] and ["b","a"] are not
        // equal.
        if (!notificationAddresses.contentEquals(other.notificationAddresses)) return false
        return isAttachmentsEnabled == other.isAttachmentsEnabled
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares; a field added to one but not the other breaks
        // lookups in hash-based collections.
        var result = isTranscriptionPermitted.hashCode()
        result = 31 * result + isTranscriptionEnabled.hashCode()
        result = 31 * result + isNotificationsEnabled.hashCode()
        result = 31 * result + notificationAddresses.contentHashCode()
        result = 31 * result + isAttachmentsEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoicemailSettings(voicemailPin=$voicemailPin, " +
                "hasCustomGreeting=$hasCustomGreeting, " +
                "isTranscriptionPermitted=$isTranscriptionPermitted, " +
                "isTranscriptionEnabled=$isTranscriptionEnabled, " +
                "isNotificationsEnabled=$isNotificationsEnabled, " +
                "notificationAddresses=${notificationAddresses.contentToString()}, " +
                "isAttachmentsEnabled=$isAttachmentsEnabled" +
                ")"
    }
}
