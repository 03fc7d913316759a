package net.evvotec.sip.domain.model.voicemail;

public class VoicemailRecords {
    public Voicemail[] voicemails;
    public int version;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof VoicemailRecords)) {
            return false;
        }
        VoicemailRecords vmr = (VoicemailRecords) o;
        // One shared array counts as equal without comparing version.
        if (voicemails == vmr.voicemails)
            return true;
        if (version != vmr.version || voicemails.length != vmr.voicemails.length)
            return false;
        // Ids are compared by position, so the same ids in another order are unequal.
        for (int i = 0; i < voicemails.length; i++) {
            if (voicemails[i].voicemailId != vmr.voicemails[i].voicemailId)
                return false;
        }
        return true;
    }
}
