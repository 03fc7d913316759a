package net.evvotec.sip.data.model.voicemail;

/**
 * One row of the voicemails table: what DataManagerVoicemails writes and reads back, filled from a
 * fetched VoicemailEntity; the transcription is kept across refreshes.
 */
public class VoicemailDbEntity {
    public int voicemailId;
    public String phoneNumber;
    public String displayName;
    public boolean isRead;
    public long duration;
    public long date;
    public boolean hasText;
    public String transcription;
}
