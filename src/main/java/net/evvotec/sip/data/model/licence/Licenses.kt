/*
 * Gathers every licence section of the payload into one object, mapping the JSON keys "voice",
 * "voicemail", "chat", "meetings", "settings", "callHistory" and "popup" onto constructor
 * properties. Only the voicemail section is typed nullable, and the rest are non-null vals.
 * Equality compares all seven sections in turn and hashing folds them together in the same order,
 * so two payloads compare equal only when every section does.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Licenses(
    @Expose
    @SerializedName("voice") val voiceLicenses: VoiceLicenses,
    @Expose
    @SerializedName("voicemail") val voiceMailLicenses: VoiceMailLicences?,
    @Expose
    @SerializedName("chat") val chatLicenses: ChatLicenses,
    @Expose
    @SerializedName("meetings") val meetingsLicenses: MeetingsLicenses,
    @Expose
    @SerializedName("settings") val settingsLicenses: SettingsLicenses,
    @Expose
    @SerializedName("callHistory") val callHistoryLicenses: CallHistoryLicenses,
    @Expose
    @SerializedName("popup") val popupLicenses: PopupLicenses,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Licenses) return false

        if (voiceLicenses != other.voiceLicenses) return false
        // Voicemail is the one nullable section. The != check handles null on either side, and
        // hashCode maps null to 0.
        if (voiceMailLicenses != other.voiceMailLicenses) return false
        if (chatLicenses != other.chatLicenses) return false
        if (meetingsLicenses != other.meetingsLicenses) return false
        if (settingsLicenses != other.settingsLicenses) return false
        if (callHistoryLicenses != other.callHistoryLicenses) return false
        if (popupLicenses != other.popupLicenses) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next section, so swapping the values of two
        // sections changes the result. Int overflow simply wraps around.
        var result = voiceLicenses.hashCode()
        result = 31 * result + (voiceMailLicenses?.hashCode() ?: 0)
        result = 31 * result + chatLicenses.hashCode()
        result = 31 * result + meetingsLicenses.hashCode()
        result = 31 * result + settingsLicenses.hashCode()
        result = 31 * result + callHistoryLicenses.hashCode()
        result = 31 * result + popupLicenses.hashCode()
        return result
    }

    override fun toString(): String {
        return "Licenses(voiceLicenses=$voiceLicenses, voiceMailLicenses=$voiceMailLicenses, chatLicenses=$chatLicenses, meetingsLicenses=$meetingsLicenses, settingsLicenses=$settingsLicenses, callHistoryLicenses=$callHistoryLicenses, popupLicenses=$popupLicenses)"
    }
}
