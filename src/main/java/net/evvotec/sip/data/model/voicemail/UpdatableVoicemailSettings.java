/*
 * Holds voicemail settings that Gson maps to and from JSON: the email notification switch, the
 * address list, the attach-voicemail flag and the transcription switch. The constructor normalizes
 * the address list so that it starts as a non-null array and is emptied when no entry has content.
 * Getters return the stored values, including the array reference itself.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.evvotec.sipdata.utils.TextUtil;

public class UpdatableVoicemailSettings {
    @Expose
    @SerializedName("receiveEmailNotifications")
    private boolean mIsNotificationsEnabled;

    @Expose
    @SerializedName("emails")
    private String[] mNotificationsAddresses;

    @Expose
    @SerializedName("includeVoiceMail")
    private boolean mIsNeedAttachVoicemailToNotification;

    @Expose
    @SerializedName("enableTranscription")
    private boolean mIsTranscriptionEnabled;

    public final String[] getNotificationsAddresses() {
        return mNotificationsAddresses;
    }

    public final boolean getIsNeedAttachVoicemailToNotification() {
        return mIsNeedAttachVoicemailToNotification;
    }

    public final boolean getIsNotificationsEnabled() {
        return mIsNotificationsEnabled;
    }

    public final boolean getIsTranscriptionEnabled() {
        return mIsTranscriptionEnabled;
    }

    public UpdatableVoicemailSettings(boolean isTranscriptionEnabled,
            boolean isNotificationsEnabled, String[] notificationsAddresses,
            boolean isNeedAttachVoicemailToNotification) {
        mIsTranscriptionEnabled = isTranscriptionEnabled;
        mIsNotificationsEnabled = isNotificationsEnabled;
        // A missing list becomes an empty array, so the constructor never leaves the field null.
        if (notificationsAddresses == null) {
            mNotificationsAddresses = new String[0];
        } else {
            // Scans for one entry that TextUtil.isEmpty does not report as empty, and stops at the
            // first one found. One such entry keeps the whole array, blank entries included.
            boolean hasNotNullAddress = false;
            for (String address : notificationsAddresses) {
                if (!TextUtil.isEmpty(address)) {
                    hasNotNullAddress = true;
                    break;
                }
            }
            // If every entry is reported empty, the array is replaced by an empty one. Two blank
            // strings, for example, end up as an array of length 0.
            if (hasNotNullAddress) {
                // Stored by reference, not copied, so later changes by the caller to this array
                // show through the getter.
                mNotificationsAddresses = notificationsAddresses;
            } else {
                mNotificationsAddresses = new String[0];
            }
        }
        mIsNeedAttachVoicemailToNotification = isNeedAttachVoicemailToNotification;
    }
}
