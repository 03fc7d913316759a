/*
 * Carries a folder id and a state, both fixed at construction; it is Serializable so it can travel
 * in serialized form.
 */
package net.evvotec.sip.domain.model.voicemail;

import java.io.Serializable;

public class VoicemailsServiceInfo implements Serializable {
    public final int folderId;
    public final int state;

    public VoicemailsServiceInfo(int id, int state) {
        folderId = id;
        this.state = state;
    }
}
