package net.evvotec.sip.domain.model.voicemail;

import java.util.Objects;

public class VoicemailRecords {
    public Voicemail[] voicemails;
    public int version;

    /**
     * The paging total travels in version (the mappers pair it with the list as the count).
     */
    public final int getTotalCount() {
        return version;
    }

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
            if (voicemails[i].getVoicemailId() != vmr.voicemails[i].getVoicemailId())
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from the ids only, since one shared array counts as equal without comparing version.
        int h = 1;
        if (voicemails != null) {
            for (Voicemail v : voicemails)
                h = 31 * h + Objects.hashCode(v.getVoicemailId());
        }
        return h;
    }
}
