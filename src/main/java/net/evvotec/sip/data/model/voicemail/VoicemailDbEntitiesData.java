/*
 * Plain holder for a count and a VoicemailDbEntity array, with no Gson annotations.
 */
package net.evvotec.sip.data.model.voicemail;

public class VoicemailDbEntitiesData {
    public int count;
    public VoicemailDbEntity[] entities;
}
